/*
 * Draws a two-part linear progress bar, then hands the same DrawScope to drawCallback so that it
 * paints last. Two floats are read from the low and high 32-bit halves of drawScope.b(). The
 * filled part runs from 0 to the provider's progress in backgroundColor. The remaining track
 * starts one gap later and runs to 1 in foregroundColor. Both parts go through
 * ProgressRenderer.drawSegment with the reversed flag.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProgressDrawAction implements Function1<DrawScope, Unit> {
    public final long backgroundColor;
    public final Function1<DrawScope, Unit> drawCallback;
    public final long foregroundColor;
    public final float gap;
    public final Function0<Float> progressProvider;
    public final int reversed;

    public ProgressDrawAction(int reversed, float cropPerDefault, Function0<Float> progressProvider, long foregroundColor, long backgroundColor, Function1<DrawScope, Unit> drawCallback) {
        this.reversed = reversed;
        this.gap = cropPerDefault;
        this.progressProvider = progressProvider;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.drawCallback = drawCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DrawScope drawScope) {
        draw(drawScope);
        return Unit.INSTANCE;
    }

    public final void draw(DrawScope drawScope) {
        float currentWidth = Float.intBitsToFloat((int) (drawScope.b() & 0xffffffffL));
        int startingCropScaleZ = this.reversed != 0 ? 1 : 0;
        boolean isTargetDimsZero = (Float.intBitsToFloat((int) (drawScope.b() & 0xffffffffL))) > (Float.intBitsToFloat((int) (drawScope.b() >> 32)));
        
        float internalCropUnit;

        if (startingCropScaleZ != 0 && !isTargetDimsZero) {
            // When reversed is non-zero and the low half is not larger than the high half, N of
            // the low half is added to the gap.
            internalCropUnit = this.gap + drawScope.N(Float.intBitsToFloat((int) (drawScope.b() & 0xffffffffL)));
        } else {
            internalCropUnit = this.gap;
        }

        // Gap as a fraction of the total length
        float finalCrop = internalCropUnit / drawScope.N(Float.intBitsToFloat((int) (drawScope.b() >> 32)));

        float progressUnit = ((Number)this.progressProvider.invoke()).floatValue();

        // Example: a gap fraction of 0.05 with progress 0.3 starts the track at 0.35. With
        // progress 0.02 the gap shrinks to 0.02, and the track starts at 0.04.
        float spacing = Math.min(progressUnit, finalCrop);
        float dynamicY = progressUnit + spacing;

        // Near full progress, say 0.98 with gap 0.05, the start of 1.03 exceeds 1 and the track is
        // skipped.
        if (dynamicY <= 1.0f) {
            ProgressRenderer.drawSegment(drawScope, dynamicY, 1.0f, this.foregroundColor, currentWidth, this.reversed);
        }

        ProgressRenderer.drawSegment(drawScope, 0.0f, progressUnit, this.backgroundColor, currentWidth, this.reversed);
        
        this.drawCallback.invoke(drawScope);
    }
}
