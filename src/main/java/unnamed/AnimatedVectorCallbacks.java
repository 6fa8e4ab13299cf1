/*
 * Wraps three AnimatedVectorDrawable callback operations behind Object-typed parameters and casts
 * each argument on entry, so passing any other type throws ClassCastException. Callers pass
 * Animatable2.AnimationCallback instances as the callback.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;

/**
 * Utility class for registering or unregistering AnimatedVectorDrawable.AnimationCallback
 * callbacks.
 */
public abstract class AnimatedVectorCallbacks {

  public static void clearCallbacks(Object drawable) {
    ((AnimatedVectorDrawable) drawable).clearAnimationCallbacks();
  }

  public static void registerCallback(Object drawable, Object callback) {
    ((AnimatedVectorDrawable) drawable)
        .registerAnimationCallback((Animatable2.AnimationCallback) callback);
  }

  public static boolean unregisterCallback(Object drawable, Object callback) {
    // Returns the platform's result, which is false when the callback was not registered.
    return ((AnimatedVectorDrawable) drawable)
        .unregisterAnimationCallback((Animatable2.AnimationCallback) callback);
  }
}
