/*
 * Change-list operation that takes one object argument from the container and passes it to the
 * slot writer's Y method. It does not touch the applier, remember manager or error context.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

public final class WriteObjectOperation extends at7 {

    /**
     * Shared instance; the class keeps no per-call state, so one object serves every execution.
     */
    public static final WriteObjectOperation INSTANCE = new WriteObjectOperation(0, 1, 1);

    public WriteObjectOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void execute(OperationArgContainer args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        slots.Y(((o44) args).getObject_PtL_UHM(0));
    }
}
