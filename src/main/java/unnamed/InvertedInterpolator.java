package unnamed;

import android.animation.TimeInterpolator;

public final class InvertedInterpolator implements TimeInterpolator {
    public final TimeInterpolator delegate;

    public InvertedInterpolator(TimeInterpolator timeInterpolator) {
        this.delegate = timeInterpolator;
    }

    /**
     * expand true keeps the interpolator as is. expand false wraps it so its output is inverted.
     */
    public static TimeInterpolator wrap(boolean expand, TimeInterpolator timeInterpolator) {
        return expand ? timeInterpolator : new InvertedInterpolator(timeInterpolator);
    }

    @Override
    public final float getInterpolation(float input) {
        // Mirrors the output, so 0.25 becomes 0.75.
        return 1.0f - this.delegate.getInterpolation(input);
    }
}
