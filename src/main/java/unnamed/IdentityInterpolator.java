/*
 * Identity transform: interpolate returns its input, so 0.25 gives 0.25.
 */
package unnamed;

public final class IdentityInterpolator implements FloatTransform {
    public IdentityInterpolator() {
    }

    @Override
    public final float interpolate(float fraction) {
        return fraction;
    }
}
