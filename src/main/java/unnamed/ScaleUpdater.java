/*
 * Applies a spring animation's current value as a uniform scale to one of three targets, chosen by
 * kind: the primary or secondary view of a ScaleHolder, or a FollowIcon for any other kind.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.ui.FollowIcon;

public final class ScaleUpdater extends AbstractSource {
   public final int kind;
   public final Object target;

   public ScaleUpdater(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onResult(SpringAnimation animation) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            // target must match the kind, a ScaleHolder for 0 and 1 and a FollowIcon otherwise, or
            // the cast throws ClassCastException.
            ScaleHolder event = (ScaleHolder) target;
            View bookViewInLandscape3 = event.primaryView;

            float primaryScale;
            primaryScale = (float)animation.currentState.value;
            // The scale is 1 - 0.1 × value, so value 0 gives 1.0, 0.5 gives 0.95 and 1 gives 0.9.
            // X and Y always get the same factor.
            primaryScale = 1.0f - 0.1f * primaryScale;
            bookViewInLandscape3.setScaleX(primaryScale);
            bookViewInLandscape3.setScaleY(primaryScale);
            break;

         case 1:
            ScaleHolder event3 = (ScaleHolder) target;
            View bookViewInLandscape4 = event3.secondaryView;

            float secondaryScale;
            secondaryScale = (float)animation.currentState.value;
            secondaryScale = 1.0f - 0.1f * secondaryScale;
            bookViewInLandscape4.setScaleX(secondaryScale);
            bookViewInLandscape4.setScaleY(secondaryScale);
            break;

         default:
            FollowIcon event2 = (FollowIcon) target;
            FollowIconStyle springConfig = FollowIcon.SPRING_CONFIG;
            float iconScale;
            iconScale = (float)animation.currentState.value;
            iconScale = 1.0f - 0.1f * iconScale;
            event2.setScaleX(iconScale);
            event2.setScaleY(iconScale);
            break;
      }
   }
}
