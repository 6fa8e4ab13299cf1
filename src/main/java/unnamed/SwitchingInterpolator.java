/*
 * Interpolator that chooses its source by kind. Kinds 0 to 2 cast delegate to DistributionBase and
 * narrow its evaluate result to float. Any other kind returns the interpolation of the
 * DragHelper's interpolator. A delegate whose type does not match its kind throws
 * ClassCastException.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class SwitchingInterpolator implements Interpolator {
    public final int kind;
    public final Object delegate;

    public SwitchingInterpolator(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final float getInterpolation(float input) {
        Object delegate = this.delegate;
        switch (this.kind) {
            case 0:
                return (float) ((DistributionBase) delegate).evaluate(input);
            case 1:
                return (float) ((DistributionBase) delegate).evaluate(input);
            case 2:
                return (float) ((DistributionBase) delegate).evaluate(input);
            default:
                return ((DragHelper) delegate).interpolator.getInterpolation(input);
        }
    }
}
