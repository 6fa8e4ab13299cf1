/*
 * Holds every argument of one IndicatorComposables.Indicator call so the call can be replayed
 * later with only a Composer supplied. invoke takes the Composer and an Integer, unboxes the
 * Integer without using its value, and passes the stored action, modifier, colors, widths, cap and
 * gap through unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final Function0 action;
    public final Modifier modifier;
    public final long primaryColor;
    public final float strokeWidth;
    public final long secondaryColor;
    public final int strokeCap;
    public final float gapSize;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableInvoker(Function0 function0, Modifier modifier, long j, float f, long j2, int i, float f2, int i2, int i3) {
        this.action = function0;
        this.modifier = modifier;
        this.primaryColor = j;
        this.strokeWidth = f;
        this.secondaryColor = j2;
        this.strokeCap = i;
        this.gapSize = f2;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changedFlags is set before spreadBits, so 6 becomes 7, and defaultFlags passes
        // as stored.
        IndicatorComposables.Indicator(this.action, this.modifier, this.primaryColor, this.strokeWidth, this.secondaryColor, this.strokeCap, this.gapSize, composer, UiHelpers2.spreadBits(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
