/*
 * Adapts the platform's WindowInsetsAnimation callbacks to a ProtoField host. Each platform
 * animation gets one InsetsAnimationEntry, which stays in a map from the first callback that sees
 * it until onEnd. Prepare, start, progress and end each look up or create that entry and forward
 * it to the host. onProgress also refreshes each entry's fraction and passes the host an
 * unmodifiable view over a reused list. onStart converts the host's bounds back into platform
 * Bounds.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallbackAdapter extends WindowInsetsAnimation.Callback {
   public final HashMap animationMap = new HashMap();
   public ArrayList animationList;
   public final ProtoField animationHost;
   public List unmodifiableAnimations;

   public InsetsAnimationCallbackAdapter(final ProtoField host) {
      // The callback's dispatch mode is fixed at construction, taken from the host.
      super(host.dispatchMode);
      this.animationHost = host;
   }

   public final InsetsAnimationEntry wrapAnimation(final WindowInsetsAnimation animation) {
      final HashMap map = this.animationMap;
      InsetsAnimationEntry entry = (InsetsAnimationEntry)map.get(animation);
      if (entry == null) {
         // New entries start with zero and null placeholders, and a wrapper around the platform
         // animation is attached right after.
         entry = new InsetsAnimationEntry(0, null, 0L);
         entry.wrapper = new NativeAnimationWrapper(animation);
         map.put(animation, entry);
      }

      return entry;
   }

   public void onEnd(final WindowInsetsAnimation animation) {
      this.animationHost.endAnimation(this.wrapAnimation(animation));
      // The entry is removed only after the host has been notified, because the wrapAnimation call
      // above needs the existing entry to find it.
      this.animationMap.remove(animation);
   }

   public void onPrepare(final WindowInsetsAnimation animation) {
      this.animationHost.prepareAnimation(this.wrapAnimation(animation));
   }

   public WindowInsets onProgress(final WindowInsets insets, final List animations) {
      final int count = animations.size();

      final ArrayList list = this.animationList;
      if (list == null) {
         this.animationList = new ArrayList(count);
         // The unmodifiable view is created once and stays valid, because later calls clear and
         // refill the same list instead of replacing it.
         this.unmodifiableAnimations = Collections.unmodifiableList(this.animationList);
      } else {
         list.clear();
      }

      // Iterates in reverse so the list mirrors the platform's ordering.
      for(int i = count - 1; i >= 0; --i) {
         final WindowInsetsAnimation animation = (WindowInsetsAnimation)animations.get(i);
         final InsetsAnimationEntry entry = this.wrapAnimation(animation);
         final float fraction = animation.getFraction();
         // The platform's current fraction is copied into the entry before the host sees the list.
         entry.wrapper.setFraction(fraction);
         this.animationList.add(entry);
      }

      final InsetsCompat compat = InsetsCompat.wrap(null, insets);
      return this.animationHost.applyInsets(compat, this.unmodifiableAnimations).toWindowInsets();
   }

   public WindowInsetsAnimation.Bounds onStart(final WindowInsetsAnimation animation, final WindowInsetsAnimation.Bounds bounds) {
      final InsetsBounds result = this.animationHost.computeBounds(this.wrapAnimation(animation), new InsetsBounds(bounds));
      InsetsSupport.check();
      return InsetsAnimationPlatform.createPlatformBounds(((InsetsValue)result.lowerBound).toPlatformInsets(), ((InsetsValue)result.upperBound).toPlatformInsets());
   }
}
