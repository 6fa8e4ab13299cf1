/*
 * Copies each new animator duration scale into the owner's delegate, which must be an
 * AnimatorScaleState or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final ReflectiveHolder owner;

    public DurationScaleListener(ReflectiveHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(float scale) {
        ((AnimatorScaleState) owner.delegate).durationScale = scale;
    }
}
