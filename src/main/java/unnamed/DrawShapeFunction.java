/*
 * Drawing callback for a DrawScope receiver that picks one of three drawings by kind. Kinds 0 and
 * 1 pass a start point, an end point and d0(size) to y0. Any other value passes a top-left point,
 * a size and a corner radius, together with a StrokeStyle, to t. Each point, size or radius is a
 * long packing two floats, the first in the high 32 bits and the second in the low 32 bits; they
 * are built with floatToRawIntBits and read back with intBitsToFloat.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawShapeFunction implements Function1 {
    public final long color;
    public final float size;
    public final int kind;

    public DrawShapeFunction(float size, int kind, long color) {
        this.kind = kind;
        this.size = size;
        this.color = color;
    }

    @Override
    public final Object invoke(Object receiver) {
        int kind = this.kind;
        float size = this.size;
        switch (kind) {
            case 0: {
                // Horizontal line along the top edge
                DrawScope drawScope = (DrawScope) receiver;
                float radius = drawScope.d0(size);
                float startY = drawScope.d0(size) / 2.0f;
                // The start point has x 0 and y at half of d0(size); the end point keeps that y
                // and takes its x from the high half of drawScope.b().
                long startOffset = (long) Float.floatToRawIntBits(0.0f) << 32
                        | Float.floatToRawIntBits(startY) & 0xFFFFFFFFL;
                float xDim = Float.intBitsToFloat((int) (drawScope.b() >> 32));
                float yDim = drawScope.d0(size) / 2.0f;
                long endOffset = (long) Float.floatToRawIntBits(xDim) << 32
                        | 0xFFFFFFFFL & Float.floatToRawIntBits(yDim);
                DrawScope.y0(drawScope, color, startOffset, endOffset, radius, 0, 496);
                return Unit.INSTANCE;
            }
            case 1: {
                // Vertical line along the left edge
                DrawScope drawScope = (DrawScope) receiver;
                float radius = drawScope.d0(size);
                // Kind 0 with the axes swapped: x stays at half of d0(size) while y runs from 0 to
                // the low half of drawScope.b().
                long startOffset = (long) Float.floatToRawIntBits(drawScope.d0(size) / 2.0f) << 32
                        | Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL;
                float xDim = drawScope.d0(size) / 2.0f;
                float yDim = Float.intBitsToFloat((int) (drawScope.b() & 0xFFFFFFFFL));
                long endOffset = (long) Float.floatToRawIntBits(xDim) << 32
                        | 0xFFFFFFFFL & Float.floatToRawIntBits(yDim);
                DrawScope.y0(drawScope, color, startOffset, endOffset, radius, 0, 496);
                return Unit.INSTANCE;
            }
            default: {
                // Rounded outline drawn around the bounds, centered on them
                DrawScope drawScope = (DrawScope) receiver;
                drawScope.getClass();
                float borderWidth = drawScope.d0(2.0f);
                // Both dimensions grow by twice the sum of d0(size) and the border width; for
                // example, a d0(size) of 4 and a border width of 2 add 12 to both width and
                // height.
                float xOffset = (drawScope.d0(size) + borderWidth) * 2.0f;
                float xEnd = Float.intBitsToFloat((int) (drawScope.b() >> 32)) + xOffset;
                float yEnd = Float.intBitsToFloat((int) (drawScope.b() & 0xFFFFFFFFL)) + xOffset;
                long rectSize = (long) Float.floatToRawIntBits(xEnd) << 32 | Float.floatToRawIntBits(yEnd) & 0xFFFFFFFFL;
                // Each top-left coordinate is the matching half of
                // ReaderUtils2.halveSize(drawScope.b()) minus half of the enlarged rectangle's
                // matching dimension.
                float halfX = Float.intBitsToFloat((int) (ReaderUtils2.halveSize(drawScope.b()) >> 32))
                        - Float.intBitsToFloat((int) (rectSize >> 32)) / 2.0f;
                float halfY = Float.intBitsToFloat((int) (ReaderUtils2.halveSize(drawScope.b()) & 0xFFFFFFFFL))
                        - Float.intBitsToFloat((int) (rectSize & 0xFFFFFFFFL)) / 2.0f;
                long topLeft = (long) Float.floatToRawIntBits(halfX) << 32 | Float.floatToRawIntBits(halfY) & 0xFFFFFFFFL;
                StrokeStyle stroke = new StrokeStyle(drawScope.d0(2.0f), 0.0f, 0, 0, 30);
                float cornerX = drawScope.d0(8.0f);
                float cornerY = drawScope.d0(8.0f);
                long cornerXBits = Float.floatToRawIntBits(cornerX);
                // Both corner radii use d0(8.0f), with x placed in the high 32 bits in the same
                // way as the offsets.
                long cornerRadius = Float.floatToRawIntBits(cornerY) & 0xFFFFFFFFL | cornerXBits << 32;
                DrawScope.t(drawScope, color, topLeft, rectSize, cornerRadius, stroke, 224);
                return Unit.INSTANCE;
            }
        }
    }
}
