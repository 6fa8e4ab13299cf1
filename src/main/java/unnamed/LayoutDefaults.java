/*
 * Holds a default height and a composable helper that returns a DpHolder sized to 4 dp converted
 * to whole pixels at the current local density. It reuses the holder cached in the Composer unless
 * a new one has to be built.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class LayoutDefaults {
    public static final float DEFAULT_HEIGHT;

    static {
        ComposeFunctions.checkSizes(16.0F, 8.0F);
        DEFAULT_HEIGHT = 200.0F;
    }

    public static DpHolder rememberDpHolder(Composer parent) {

        Object cachedHolder;

        LayoutKey key = DpDefaults.KEY;

        DensityConverter density = (DensityConverter) parent.J(ClipPredicate.localDensity);
        int SIZE_SMALL = density.dpToRoundedPx(4.0F);

        boolean consumed = parent.h(SIZE_SMALL);
        cachedHolder = parent.f();

        // A new holder is built and stored when parent.h returns true for the pixel size, or when
        // nothing is cached yet (the EMPTY marker).
        if (consumed || cachedHolder == Defaults9.EMPTY) {
            DpHolder updatedHolder = new DpHolder(SIZE_SMALL);
            parent.G(updatedHolder);
            cachedHolder = updatedHolder;
        }
        return (DpHolder) cachedHolder;
    }
}
