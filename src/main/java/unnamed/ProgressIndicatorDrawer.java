/*
 * Draw callback for a box with an animated check mark. It reads the box and border colours, draws
 * one filled rounded square when they match, and otherwise draws an inset fill plus a stroked
 * outline. It then builds a three-point check path scaled to the box width and draws only the
 * leading part given by checkDrawFraction. checkCenterShiftFraction pulls the middle and end
 * points toward the vertical centre. The path objects come from CheckPathCache and are reset and
 * refilled on every call.
 */
package unnamed;

import android.graphics.Path;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressIndicatorDrawer implements Function1 {
    public final ObservableValue boxColor;
    public final ObservableValue borderColor;
    public final StrokeStyle borderStroke;
    public final ObservableValue checkColor;
    public final ObservableValue checkDrawFraction;
    public final ObservableValue checkCenterShiftFraction;
    public final StrokeStyle checkStroke;
    public final CheckPathCache checkCache;

    public ProgressIndicatorDrawer(ObservableValue boxColor, ObservableValue borderColor, StrokeStyle borderStroke, ObservableValue checkColor, AnimatedFloatValue checkDrawFraction, AnimatedFloatValue checkCenterShiftFraction, StrokeStyle checkStroke, CheckPathCache checkCache) {
        this.boxColor = boxColor;
        this.borderColor = borderColor;
        this.borderStroke = borderStroke;
        this.checkColor = checkColor;
        this.checkDrawFraction = checkDrawFraction;
        this.checkCenterShiftFraction = checkCenterShiftFraction;
        this.checkStroke = checkStroke;
        this.checkCache = checkCache;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        long j = ((ColorValue) this.boxColor.getValue()).value;
        long j2 = ((ColorValue) this.borderColor.getValue()).value;
        float cornerRadius = drawScope.d0(2.0f);
        // Packs the same float bits into the high and low 32 bits, making an equal-pair value from
        // one number; the same packing is used for every offset, size and radius below.
        long j3 = (((long) Float.floatToRawIntBits(cornerRadius)) << 32) | (((long) Float.floatToRawIntBits(cornerRadius)) & 4294967295L);
        StrokeStyle strokeStyle = this.borderStroke;
        float f2 = strokeStyle.width;
        float halfStroke = f2 / 2.0f;
        // Half the border width, paired, is the outline's offset, so a stroke centred on that line
        // reaches the box edge.
        long j4 = (((long) Float.floatToRawIntBits(halfStroke)) << 32) | (((long) Float.floatToRawIntBits(halfStroke)) & 4294967295L);
        // The high 32 bits of b() read as a float give the one length used for both sides of the
        // square.
        float intBitsToFloat = Float.intBitsToFloat((int) (drawScope.b() >> 32));
        boolean c2 = ColorValue.areEqual(j, j2);
        FillStyle fillStyle = FillStyle.INSTANCE;
        if (c2) {
            // Box and border share one colour, so a single filled rounded rect is enough
            DrawScope.t(drawScope, j, 0L, (((long) Float.floatToRawIntBits(intBitsToFloat)) & 4294967295L) | (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32), j3, fillStyle, 226);
        } else {
            int floatToRawIntBits = Float.floatToRawIntBits(f2);
            // The inner fill's corner radius shrinks by the border width and never goes negative:
            // radius 4 with border 6 gives 0.
            float max = Math.max(0.0f, cornerRadius - f2);
            // The fill is inset by the full border width on each side; with side 40 and border 2
            // it starts at (2,2) with side 36.
            DrawScope.t(drawScope, j, (((long) floatToRawIntBits) & 4294967295L) | (((long) Float.floatToRawIntBits(f2)) << 32), (((long) Float.floatToRawIntBits(intBitsToFloat - (f2 * 2.0f))) & 4294967295L) | (((long) Float.floatToRawIntBits(intBitsToFloat - (f2 * 2.0f))) << 32), (((long) Float.floatToRawIntBits(max)) << 32) | (((long) Float.floatToRawIntBits(max)) & 4294967295L), fillStyle, 224);
            // The outline is offset by half the border width and shrinks by one full width: with
            // side 40 and border 2 it starts at (1,1) with side 38 and corner radius
            // cornerRadius−1.
            DrawScope.t(drawScope, j2, j4, (((long) Float.floatToRawIntBits(intBitsToFloat - f2)) & 4294967295L) | (((long) Float.floatToRawIntBits(intBitsToFloat - f2)) << 32), (((long) Float.floatToRawIntBits(cornerRadius - halfStroke)) & 4294967295L) | (((long) Float.floatToRawIntBits(cornerRadius - halfStroke)) << 32), strokeStyle, 224);
        }
        long j5 = ((ColorValue) this.checkColor.getValue()).value;
        float floatValue = ((Number) this.checkDrawFraction.getValue()).floatValue();
        float floatValue2 = ((Number) this.checkCenterShiftFraction.getValue()).floatValue();
        float intBitsToFloat2 = Float.intBitsToFloat((int) (drawScope.b() >> 32));
        // With shift fraction 0 the points are (0.2,0.5), (0.4,0.7) and (0.8,0.3) of the width; at
        // 1 every y becomes 0.5 and the middle x becomes 0.5, flattening the mark to a horizontal
        // line.
        float midX = MathUtils.lerp(0.4f, 0.5f, floatValue2);
        float midY = MathUtils.lerp(0.7f, 0.5f, floatValue2);
        // Both ends of this lerp are 0.5, so the start point's height never changes.
        float startY = MathUtils.lerp(0.5f, 0.5f, floatValue2);
        float endY = MathUtils.lerp(0.3f, 0.5f, floatValue2);
        CheckPathCache cache = this.checkCache;
        cache.checkPath.reset();
        PathWrapper checkPath = cache.checkPath;
        Path path = checkPath.path;
        Path path2 = checkPath.path;
        // All coordinates are multiplied by the one width read above, so the mark scales with the
        // box.
        path.moveTo(0.2f * intBitsToFloat2, startY * intBitsToFloat2);
        path2.lineTo(midX * intBitsToFloat2, intBitsToFloat2 * midY);
        path2.lineTo(0.8f * intBitsToFloat2, intBitsToFloat2 * endY);
        PathMeasureWrapper pathMeasure = cache.pathMeasure;
        // forceClosed false measures the open polyline, so the length has no closing segment back
        // to the start.
        pathMeasure.measure.setPath(checkPath != null ? checkPath.path : null, false);
        PathWrapper pathToDraw = cache.pathToDraw;
        // Clearing the target path first keeps earlier frames' segments from piling up in it.
        pathToDraw.reset();
        // Only the drawn fraction of the check mark is copied into the segment path
        pathMeasure.getSegment(0.0f, pathMeasure.measure.getLength() * floatValue, pathToDraw);
        // A draw fraction of 0.5 on a 30-unit path draws its first 15 units; fraction 0 draws
        // nothing.
        DrawScope.O(drawScope, cache.pathToDraw, j5, this.checkStroke, 52);
        return Unit.INSTANCE;
    }
}
