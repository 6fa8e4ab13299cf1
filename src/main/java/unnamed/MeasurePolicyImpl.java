/*
 * Measure policy whose behaviour is chosen by mode. Mode 0 measures each child with the incoming
 * constraints and sizes itself to the largest child; any other mode throws as soon as measure is
 * called. The string passed to the base class is its message.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import java.util.ArrayList;
import java.util.List;

public final class MeasurePolicyImpl extends MeasurePolicyBase {
    public final int mode;

    public MeasurePolicyImpl(String message, int mode) {
        super(message);
        this.mode = mode;
    }

    /**
     * Shared instance in mode 0.
     */
    public static final MeasurePolicyImpl EMPTY = new MeasurePolicyImpl("Undefined intrinsics block and it is required", 0);

    @Override
    public final MeasureResult measure(LayoutScope scope, List list, long j) {
        switch (mode) {
            case 0:
                int size = list.size();
                // With no children the layout takes the minimum width and height of the
                // constraints and places nothing.
                if (size == 0) {
                    return LayoutScope.layout(scope, ConstraintsHelper.minWidth(j), ConstraintsHelper.minHeight(j), LayoutLambdaSingletons.EMPTY_PLACEMENT);
                }
                if (size != 1) {
                    // With several children, each is measured with the same constraints, and the
                    // layout takes the largest width and the largest height, kept within the
                    // constraints; children 80x20 and 50x60 give 80x60.
                    ArrayList arrayList = new ArrayList(list.size());
                    int maxWidth = 0;
                    int maxHeight = 0;
                    for (Object child : list) {
                        MeasuredSize measured = ((MeasurementSource) child).measureChild(j);
                        maxWidth = Math.max(measured.width, maxWidth);
                        maxHeight = Math.max(measured.height, maxHeight);
                        arrayList.add(measured);
                    }
                    return LayoutScope.layout(scope, ConstraintFactory.constrainWidth(maxWidth, j), ConstraintFactory.constrainHeight(maxHeight, j), new ListPlacementLambda(3, arrayList));
                }
                // A single child is measured without building a list, and the layout wraps that
                // child's size.
                MeasuredSize measured = ((MeasurementSource) list.get(0)).measureChild(j);
                return LayoutScope.layout(scope, ConstraintFactory.constrainWidth(measured.width, j), ConstraintFactory.constrainHeight(measured.height, j), new GqcInvoker(measured, 6));
            default:
                // Every mode other than 0 throws here and measures nothing.
                throw new IllegalStateException("Undefined measure and it is required");
        }
    }
}
