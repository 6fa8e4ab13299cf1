/*
 * Fixed layout context that reports an unspecified size, left-to-right direction and a shared
 * Density3(1.0f, 1.0f), with no per-instance state.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class DensityContext implements LayoutContext {
    public static final DensityContext INSTANCE = new DensityContext();
    public static final LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public static final Density3 density = new Density3(1.0f, 1.0f);

    @Override
    public final long getSize() {
        // Two packed NaN floats: an unspecified size.
        return 9205357640488583168L;
    }

    /**
     * The same static Density3 object is returned on every call.
     */
    @Override
    public final UnitConverter getDensity() {
        return density;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }
}
