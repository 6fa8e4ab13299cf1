/*
 * Runs once per animation frame while scrolling a lazy list toward item index. While the item is
 * off screen, it clamps the animated value to the bound kept in velocity, scrolls by the change
 * since the last frame, and stops on an edge, on the threshold, or after jumping closer by spacing
 * items. Once the item is beyond the limit it snaps there and finishes. Once the item is visible
 * it throws ItemReachedException with the item's offset to leave the animation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlingStopAction implements Function1 {
   public final MatchCounter counter;
   public final ObjectRef ref;
   public final float velocity;
   public final int index;
   public final AnimationValues values;
   public final BooleanFlag flag;
   public final boolean reverse;
   public final LazyScrollState state;
   public final int spacing;
   public final float threshold;
   public final int limit;

   @Override
   public final Object invoke(Object value) {
      LazyScrollState state = this.state;
      ItemCallback callback = (ItemCallback) state.layoutInfo;
      AnimationController animation = (AnimationController) value;
      int index = this.index;
      boolean visible = FlowViewUtils.isItemVisible(state, index);
      BooleanFlag flag = this.flag;
      boolean reverse = this.reverse;
      int limit = this.limit;
      if (!visible) {
         float target = this.velocity;
         float current;
         // The animated value is clamped toward the bound: for a bound of 500 and a current value
         // of 620, target stays 500; for a current value of 430, target becomes 430.
         if (target > 0.0F) {
            current = ((Number) animation.valueState.getValue()).floatValue();
            if (!(current > target)) {
               target = current;
            }
         } else {
            current = ((Number) animation.valueState.getValue()).floatValue();
            if (!(current < target)) {
               target = current;
            }
         }

         AnimationValues values = this.values;
         // values.value holds the total already scrolled, so delta is only this frame's step; with
         // target 500 and 450 already scrolled, delta is 50.
         float delta = target - values.value;
         float consumed = ((ScrollPerformer) state.scroller).scrollBy(delta);
         if (!FlowViewUtils.isItemVisible(state, index) && !FlowViewUtils.isPositionBeyond(reverse, state, index, limit)) {
            // A scroll that consumed less than asked means the list hit an edge, so the animation
            // ends and flag is cleared.
            if (delta != consumed) {
               animation.finish();
               flag.value = false;
               return Unit.INSTANCE;
            }

            values.value += delta;
            float threshold = this.threshold;
            if (reverse) {
               if (((Number) animation.valueState.getValue()).floatValue() > threshold) {
                  animation.finish();
               }
            } else if (((Number) animation.valueState.getValue()).floatValue() < -threshold) {
               animation.finish();
            }

            // After at least two passes, a target still more than spacing items away triggers a
            // jump: reverse, index 40, first visible 10 and spacing 5 give snapToItem(35, 0).
            int passes = this.counter.value;
            int spacing = this.spacing;
            if (reverse) {
               if (passes >= 2 && index - state.getFirstVisibleIndex() > spacing) {
                  callback.snapToItem(index - spacing, 0);
               }
            } else if (passes >= 2 && state.getFirstVisibleIndex() - index > spacing) {
               callback.snapToItem(spacing + index, 0);
            }
         }
      }

      // Checked on every frame, including frames where the item was visible from the start.
      if (FlowViewUtils.isPositionBeyond(reverse, state, index, limit)) {
         callback.snapToItem(index, limit);
         flag.value = false;
         animation.finish();
         return Unit.INSTANCE;
      } else if (!FlowViewUtils.isItemVisible(state, index)) {
         return Unit.INSTANCE;
      } else {
         int offset = LazyScrollState.getItemOffset(state, index);
         // The throw carries the item offset and the ScrollAnimation in ref out to whatever runs
         // this step.
         throw new ItemReachedException(offset, (ScrollAnimation) this.ref.value);
      }
   }

   public FlingStopAction(LazyScrollState state, int index, float velocity, AnimationValues values, BooleanFlag flag, boolean reverse, float threshold, MatchCounter counter, int spacing, int limit, ObjectRef ref) {
      this.state = state;
      this.index = index;
      this.velocity = velocity;
      this.values = values;
      this.flag = flag;
      this.reverse = reverse;
      this.threshold = threshold;
      this.counter = counter;
      this.spacing = spacing;
      this.limit = limit;
      this.ref = ref;
   }
}
