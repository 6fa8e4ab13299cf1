/*
 * A Function1 that, given a TextDrawingNode, draws two measured items through drawMirroredForRtl
 * and returns Unit. The first item uses fixed coordinates, and the second takes its y from a
 * FlowState2 at call time.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RangeApplier implements Function1 {
    public final MeasuredSize first;
    public final int firstX;
    public final int firstY;
    public final MeasuredSize second;
    public final int secondX;
    public final FlowState2 secondY;

    public RangeApplier(MeasuredSize first, int firstX, int firstY, MeasuredSize second, int secondX, FlowState2 secondY) {
        this.first = first;
        this.firstX = firstX;
        this.firstY = firstY;
        this.second = second;
        this.secondX = secondX;
        this.secondY = secondY;
    }

    @Override
    public final Object invoke(Object obj) {
        TextDrawingNode textDrawingNode = (TextDrawingNode) obj;
        TextDrawingNode.drawMirroredForRtl(textDrawingNode, this.first, this.firstX, this.firstY);
        // secondY.value is read on each invoke, so a change to the FlowState2 after construction
        // moves where the second item is drawn.
        TextDrawingNode.drawMirroredForRtl(textDrawingNode, this.second, this.secondX, this.secondY.value);
        return Unit.INSTANCE;
    }
}
