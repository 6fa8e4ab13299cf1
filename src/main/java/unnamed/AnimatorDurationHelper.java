/*
 * Singleton wrapper that returns an AnimatorSet's total duration; getClass() makes a null set
 * throw NullPointerException.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorDurationHelper {
    public static final AnimatorDurationHelper Instance = new AnimatorDurationHelper();

    public final long getTotalDuration(AnimatorSet animatorSet) {
        animatorSet.getClass();
        return animatorSet.getTotalDuration();
    }
}
