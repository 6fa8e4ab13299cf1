/*
 * Compose draw callback for a circular progress indicator. It draws a filled arc whose sweep is
 * the animated progress times 360. A track arc covers the rest of the circle, separated from the
 * filled arc by a gap at each end, and both arcs use the same stroke. The start offset plus the
 * rotation value is applied with a pivot from the draw scope before drawing, and the draw context
 * is restored in finally.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressArcDrawer implements Function1 {

    public final AnimatedFloatValue progress;
    public final int hasGap;
    public final float baseAngle;
    public final float gap;
    public final AnimatedFloatValue rotation;
    public final AnimatedFloatValue startOffset;
    public final long trackColor;
    public final StrokeStyle stroke;
    public final long arcColor;

    public ProgressArcDrawer(ListenerData progress, int hasGap, float baseAngle, float gap,
                             ListenerData rotation, ListenerData startOffset, long trackColor, StrokeStyle stroke, long arcColor) {
         this.progress = progress;
         this.hasGap = hasGap;
         this.baseAngle = baseAngle;
         this.gap = gap;
         this.rotation = rotation;
         this.startOffset = startOffset;
         this.trackColor = trackColor;
         this.stroke = stroke;
         this.arcColor = arcColor;
    }

    @Override
    public final Object invoke(Object obj) {
        long trackColor = this.trackColor;
        StrokeStyle stroke = this.stroke;
        long arcColor = this.arcColor;
        DrawScope drawScope = (DrawScope) obj;
        // Progress is treated as a fraction of the circle: 0.25 gives a 90 degree sweep.
        float sweepAngle = ((Number) progress.getValue()).floatValue() * 360.0F;
        int hasGap = this.hasGap;
        // gap is added to baseAngle only when hasGap is nonzero and the float in the low 32 bits
        // of drawScope.b() is not larger than the one in the high 32 bits. The length is then
        // divided by N(high float) times pi and scaled by 360, so a length of 8 with a factor of
        // 100 gives about 9.17 degrees.
        float baseAngle = this.baseAngle;
        // Gap length converted into degrees of the indicator's circumference
        float gapAngle = (hasGap != 0 && !(Float.intBitsToFloat((int) (drawScope.b() & 4294967295L))
                > Float.intBitsToFloat((int) (drawScope.b() >> 32))) ? baseAngle + gap : baseAngle)
                / (float) (drawScope.N(Float.intBitsToFloat((int) (drawScope.b() >> 32))) * 3.141592653589793) * 360.0F;
        float rotationValue = ((Number) rotation.getValue()).floatValue();
        float offset = ((Number) startOffset.getValue()).floatValue() + rotationValue;
        long pivot = drawScope.r0();
        DrawContext drawContext = drawScope.getDrawContext();
        long savedSize = drawContext.b();
        drawContext.getCanvas().i();
        try {
            drawContext.e().X(offset, pivot);
            // The track starts one gap past the filled arc and spans what is left after a gap at
            // both ends. Sweep 90 with gap 10 starts at 100 and spans 250 degrees. The gap is
            // capped at the sweep, so sweep 2 uses a gap of 2.
            IndicatorArcs.drawArcSegment(drawScope, Math.min(sweepAngle, gapAngle) + sweepAngle,
                    360.0F - sweepAngle - Math.min(sweepAngle, gapAngle) * 2.0F, trackColor, stroke);
            // The filled arc always starts at 0 and is drawn after the track.
            IndicatorArcs.drawArcSegment(drawScope, 0.0F, sweepAngle, arcColor, stroke);
        } finally {
            // Runs even if drawing throws, so the state changed above does not carry into later
            // drawing.
            StringBuilderUtils.restoreDrawContext(drawContext, savedSize);
        }
        return Unit.INSTANCE;
    }

}
