/*
 * Two-argument function that draws gradient text for a node, using the stored brushes and a float
 * taken from the second argument.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GradientDrawFunction extends Lambda implements Function2 {
    public final int kind;
    public final BrushLayer[] brushes;

    public GradientDrawFunction(BrushLayer[] brushArr, int i) {
        super(2);
        this.kind = i;
        this.brushes = brushArr;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        BrushLayer[] brushes = this.brushes;
        // Kind 0 passes true to the drawing call and every other kind passes false; the second
        // argument must be a Number.
        switch (kind) {
            case 0:
                return GradientTextDrawing.draw((TextDrawingNode) obj, true, brushes, ((Number) obj2).floatValue());
            default:
                return GradientTextDrawing.draw((TextDrawingNode) obj, false, brushes, ((Number) obj2).floatValue());
        }
    }
}
