/*
 * Placement step that positions a measured child inside a box of the given width and height, using
 * the node's alignment function and the layout direction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutMeasureAction implements Function1 {

    public final AlignedLayoutNode node;
    public final int width;
    public final MeasuredChild child;
    public final int height;
    public final MeasureContext context;

    public LayoutMeasureAction(AlignedLayoutNode node, int width, MeasuredChild child, int height, MeasureContext context) {
        this.node = node;
        this.width = width;
        this.child = child;
        this.height = height;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        TextDrawingNode scope = (TextDrawingNode) obj;
        Function2 function = this.node.alignment;
        MeasuredChild measuredChild = this.child;
        // Free space on each axis; it is negative when the child is larger than the box.
        int dx = this.width - measuredChild.width;
        int dy = this.height - measuredChild.height;
        // Packs the free space as (x << 32 | y).
        Flags space = new Flags((((long) dy) & 4294967295L) | (((long) dx) << 32));
        // Masking dy to its low 32 bits keeps a negative dy from overwriting dx; dx 10 and dy 4
        // pack to 0x0000000A00000004. The value of the alignment's result is the offset given to
        // placeAt.
        TextDrawingNode.placeAt(scope, measuredChild, ((GridItemSize) function.invoke(space, this.context.getLayoutDirection())).value);
        return Unit.INSTANCE;
    }
}
