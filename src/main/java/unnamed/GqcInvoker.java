/*
 * One-argument Kotlin lambda that draws a fixed MeasuredSize on the TextDrawingNode it receives,
 * at offset 0,0. kind selects the drawing call, and every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GqcInvoker extends Lambda implements Function1 {
    public final int kind;
    public final MeasuredSize target;

    public GqcInvoker(MeasuredSize target, int kind) {
        // 1 is the arity declared to Kotlin's Lambda base class, matching Function1.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MeasuredSize singleLineText = this.target;
        // Kinds 0, 2, 3 and 4 call drawAtOffset, and kinds 1 and 5 call drawMirroredForRtl. Any
        // other value, including negatives, falls to drawMirroredForRtlDefault. In every branch
        // the argument must be a TextDrawingNode, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                TextDrawingNode.drawAtOffset((TextDrawingNode) obj, singleLineText, 0, 0);
                return Unit.INSTANCE;
            case 1:
                TextDrawingNode.drawMirroredForRtl((TextDrawingNode) obj, singleLineText, 0, 0);
                return Unit.INSTANCE;
            case 2:
                TextDrawingNode.drawAtOffset((TextDrawingNode) obj, singleLineText, 0, 0);
                return Unit.INSTANCE;
            case 3:
                TextDrawingNode.drawAtOffset((TextDrawingNode) obj, singleLineText, 0, 0);
                return Unit.INSTANCE;
            case 4:
                TextDrawingNode.drawAtOffset((TextDrawingNode) obj, singleLineText, 0, 0);
                return Unit.INSTANCE;
            case 5:
                TextDrawingNode.drawMirroredForRtl((TextDrawingNode) obj, singleLineText, 0, 0);
                return Unit.INSTANCE;
            default:
                TextDrawingNode.drawMirroredForRtlDefault((TextDrawingNode) obj, singleLineText, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
