/*
 * On each call with a DrawScope, computes geometry for a horizontal bar and hands it to DrawScope
 * calls. The calls cover a full-width track, a progress segment from the left edge to the thumb
 * position, an optional translucent halo and the thumb. The result is Unit.
 */
package unnamed;

import androidx.compose.runtime.FloatState;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressIndicatorDrawLambda implements Function1 {
    public final float trackWidth;
    public final float thumbRadius;
    public final long trackColor;
    public final long progressColor;
    public final long thumbColor;
    public final FloatState progressState;
    public final ValueRange range;
    public final OffsetState showHaloState;

    public ProgressIndicatorDrawLambda(float f, float f2, long j, long j2, long j3, FloatState floatState, ValueRange valueRange, OffsetState offsetState) {
        this.trackWidth = f;
        this.thumbRadius = f2;
        this.trackColor = j;
        this.progressColor = j2;
        this.thumbColor = j3;
        this.progressState = floatState;
        this.range = valueRange;
        this.showHaloState = offsetState;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        drawScope.getClass();
        float trackWidthPx = drawScope.d0(this.trackWidth);
        float thumbRadiusPx = drawScope.d0(this.thumbRadius);
        // The low 32 bits of drawScope.b() are read as a float and halved to give the vertical
        // center.
        float centerY = Float.intBitsToFloat((int) (4294967295L & drawScope.b())) / 2;
        float trackLength = Float.intBitsToFloat((int) (drawScope.b() >> 32)) - 0.0f;
        // The thumb diameter is subtracted so the thumb center stays between thumbRadiusPx and the
        // width minus thumbRadiusPx.
        float usableLength = Float.intBitsToFloat((int) (drawScope.b() >> 32)) - (thumbRadiusPx * 2);
        float progress = this.progressState.getFloatValue();
        // Example: width 200, radius 10 and a fraction of 0.25 give usable length 180 and thumbX
        // 55.
        float thumbX = FlowViewUtils.fractionOf(this.range, progress) * usableLength + thumbRadiusPx;
        float halfWidth = trackWidthPx / 2;
        float trackTop = centerY - halfWidth;
        // Offsets pack x in the high 32 bits and y in the low. Here the origin is (0, trackTop),
        // the extent is trackLength by trackWidthPx, and both corner radii are halfWidth.
        DrawScope.t(drawScope, this.trackColor, (Float.floatToRawIntBits(trackTop) & 4294967295L) | (((long) Float.floatToRawIntBits(0.0f)) << 32), (Float.floatToRawIntBits(trackWidthPx) & 4294967295L) | (((long) Float.floatToRawIntBits(trackLength)) << 32), (Float.floatToRawIntBits(halfWidth) & 4294967295L) | (((long) Float.floatToRawIntBits(halfWidth)) << 32), null, 240);
        // Skipped when thumbX is not positive, so no zero-length or negative-length segment is
        // passed.
        if (thumbX > 0.0f) {
            DrawScope.t(drawScope, this.progressColor, (Float.floatToRawIntBits(trackTop) & 4294967295L) | (((long) Float.floatToRawIntBits(0.0f)) << 32), (Float.floatToRawIntBits(trackWidthPx) & 4294967295L) | (((long) Float.floatToRawIntBits(thumbX)) << 32), (Float.floatToRawIntBits(halfWidth) & 4294967295L) | (((long) Float.floatToRawIntBits(halfWidth)) << 32), null, 240);
        }
        // The state's value is cast to Boolean, so it must hold one.
        if (((Boolean) this.showHaloState.getValue()).booleanValue()) {
            // The halo uses thumbColor at alpha 0.12 and 1.5 times the radius, and is issued
            // before the thumb so the thumb is drawn over it.
            DrawScope.e0(drawScope, ColorSpec.withAlpha(0.12f, this.thumbColor), thumbRadiusPx * 1.5f, (((long) Float.floatToRawIntBits(thumbX)) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L), null, 120);
        }
        DrawScope.e0(drawScope, this.thumbColor, thumbRadiusPx, (((long) Float.floatToRawIntBits(thumbX)) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L), null, 120);
        return Unit.INSTANCE;
    }
}
