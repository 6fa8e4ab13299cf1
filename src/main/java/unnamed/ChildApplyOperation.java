/*
 * Replays a nested list of recorded changes against the current slot table. execute reads the
 * change list and an optional offset holder from its arguments, wraps the applier when the offset
 * is positive, then runs the changes with the same slots and remember manager.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

public final class ChildApplyOperation extends at7 {

    public static final ChildApplyOperation INSTANCE = new ChildApplyOperation(0, 2, 1);

    public ChildApplyOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void execute(OperationArgContainer container, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        o44 args = (o44) container;
        b79 remove = (b79) args.getObject_PtL_UHM(1);
        // A missing holder counts as offset 0, which leaves the applier unwrapped.
        int i = remove != null ? remove.a : 0;
        fu3 changes = (fu3) args.getObject_PtL_UHM(0);
        // A positive index shifts where the applier inserts nodes.
        if (i > 0) {
            e7c offsetApplier = new e7c(0);
            offsetApplier.i = applier;
            offsetApplier.d = i;
            applier = offsetApplier;
        }
        // When an error context is given it is wrapped in an hrb together with the slots;
        // otherwise null is passed on.
        changes.e0(applier, slots, rememberManager, errorContext != null ? new hrb(6, errorContext, slots) : null);
    }
}
