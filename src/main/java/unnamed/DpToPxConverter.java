/*
 * Holds a dp value with a UnitConverter as a no-argument function; each invoke converts the dp
 * through dpToPx and returns the pixel value boxed as a Float.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DpToPxConverter implements Function0 {
    public final float dp;
    public final UnitConverter density;
    public final int mode;

    public DpToPxConverter(UnitConverter density, float f, int i) {
        this.mode = i;
        this.density = density;
        this.dp = f;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(this.density.dpToPx(this.dp));
    }
}
