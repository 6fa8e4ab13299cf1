/*
 * Adapts a renderable that draws onto a native canvas into a Compose painter. The intrinsic size
 * packs the renderable's width and height as two floats. Drawing turns those dimensions into
 * per-axis factors, passes them to the draw context, draws onto the native canvas and then
 * restores the context.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class RenderablePainter extends Painter {
    public final Renderable renderable;

    public RenderablePainter(Renderable renderable) {
        this.renderable = renderable;
    }

    @Override
    public final long getIntrinsicSize() {
        int width = this.renderable.getWidth();
        float heightValue = Float.NaN;
        // A width or height of zero or less becomes NaN, which marks that side as unspecified.
        float widthValue = width > 0 ? (float) width : Float.NaN;
        int height = this.renderable.getHeight();
        if (height > 0) {
            heightValue = (float) height;
        }
        // Masking to 32 bits keeps a negative float bit pattern from sign-extending into the width
        // half.
        long heightBits = ((long) Float.floatToRawIntBits(heightValue)) & 4294967295L;
        // width in the high 32 bits, height in the low 32 bits
        return (((long) Float.floatToRawIntBits(widthValue)) << 32) | heightBits;
    }

    @Override
    public final void onDraw(DrawScope drawScope) {
        float scaleX;
        int width = this.renderable.getWidth();
        float scaleY = 1.0f;
        if (width > 0) {
            // Reads the high 32 bits of drawScope.b() as a float and divides it by the width; for
            // example, 300 over a width of 100 gives 3. A non-positive width leaves the factor at
            // 1.
            scaleX = Float.intBitsToFloat((int) (drawScope.b() >> 32)) / ((float) width);
        } else {
            scaleX = 1.0f;
        }
        int height = this.renderable.getHeight();
        if (height > 0) {
            // The low 32 bits are treated the same way for the height.
            scaleY = Float.intBitsToFloat((int) (drawScope.b() & 4294967295L)) / ((float) height);
        }
        DrawContext drawContext = drawScope.getDrawContext();
        long b = drawContext.b();
        drawContext.getCanvas().i();
        // restoreDrawContext runs in finally, so the draw context is reset even when the
        // renderable's draw throws.
        try {
            drawContext.e().Y(scaleX, scaleY, 0L);
            this.renderable.draw(AndroidCanvas_androidKt.getNativeCanvas(drawScope.getDrawContext().getCanvas()));
        } finally {
            StringBuilderUtils.restoreDrawContext(drawContext, b);
        }
    }
}
