/*
 * Packs a drawable's intrinsic width and height, as two floats, into a single long; a lazily
 * created value is kept alongside.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public abstract class DrawableSizeUtils {

    public static final Lazy lazyValue = StateFlowFactory.create(LazyThreadSafetyMode.NONE, new SwitchSupplier(7));

    public static final long getIntrinsicSize(Drawable drawable) {
        // Drawables report -1 when they have no intrinsic dimension, so a negative width or height
        // gives the unspecified sentinel instead of a size.
        if (drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) {
            // Packed (NaN, NaN): size is unspecified.
            return 9205357640488583168L;
        }
        float intrinsicWidth = (float) drawable.getIntrinsicWidth();
        float intrinsicHeight = (float) drawable.getIntrinsicHeight();
        // The width's float bits fill the high 32 bits and the height's the low 32. The mask stops
        // sign extension from overwriting the width: 24 by 16 packs to 0x41C0000041800000.
        return (((long) Float.floatToRawIntBits(intrinsicWidth)) << 32) | (((long) Float.floatToRawIntBits(intrinsicHeight)) & 4294967295L);
    }
}
