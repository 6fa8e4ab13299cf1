/*
 * Draws a captured list of MeasuredSize items, in list order and at offset 0,0, onto the
 * TextDrawingNode passed to invoke. kind picks the drawing call: 0 and 1 both use
 * drawMirroredForRtl, 2 uses drawAtOffset, and any other value uses drawMirroredForRtlDefault.
 * Every call returns Unit.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GqcBatchAction extends Lambda implements Function1 {
    public final int kind;
    /**
     * The list is kept by reference, so invoke draws whatever the list holds at the moment it
     * runs.
     */
    public final ArrayList items;

    public GqcBatchAction(int i, ArrayList arrayList) {
        super(1);
        this.kind = i;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        int size;
        int i = this.kind;
        int i2 = 0;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                TextDrawingNode textDrawingNode = (TextDrawingNode)obj;
                // The size is read once before the loop; for three items, indices 0, 1 and 2 are
                // drawn.
                int size2 = arrayList.size();
                while (i2 < size2) {
                    TextDrawingNode.drawMirroredForRtl(textDrawingNode, (MeasuredSize)arrayList.get(i2), 0, 0);
                    i2++;
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                TextDrawingNode textDrawingNode2 = (TextDrawingNode)obj;
                // Loops from 0 up to and including the last index. An empty list gives -1 and
                // draws nothing, so the result is the same as for kind 0.
                int lastIndex = arrayList.size() - 1;
                if (lastIndex >= 0) {
                    while (true) {
                        TextDrawingNode.drawMirroredForRtl(textDrawingNode2, (MeasuredSize)arrayList.get(i2), 0, 0);
                        if (i2 == lastIndex) {
                            break;
                        }
                        i2++;
                    }
                }
                return Unit.INSTANCE;
            case 2:
                TextDrawingNode textDrawingNode3 = (TextDrawingNode)obj;
                size = arrayList.size();
                while (i2 < size) {
                    TextDrawingNode.drawAtOffset(textDrawingNode3, (MeasuredSize)arrayList.get(i2), 0, 0);
                    i2++;
                }
                return Unit.INSTANCE;
            default:
                TextDrawingNode textDrawingNode4 = (TextDrawingNode)obj;
                size = arrayList.size();
                while (i2 < size) {
                    TextDrawingNode.drawMirroredForRtlDefault(textDrawingNode4, (MeasuredSize)arrayList.get(i2), 0, 0);
                    i2++;
                }
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }
}
