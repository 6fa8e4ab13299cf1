/*
 * A change-list operation that ignores its argument container, slot writer, remember manager and
 * error context, and on execute makes a single call to the applier's f method.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

public final class ClearApplierOperation extends ChangeOperation {
    /**
     * A ready-made shared instance whose three numbers go to ChangeOperation as passed.
     */
    public static final ClearApplierOperation CLEAR = new ClearApplierOperation(0, 0, 3);

    public ClearApplierOperation(int groupIndex, int arrayStartIndex, int arrayEndIndex) {
        super(groupIndex, arrayStartIndex, arrayEndIndex);
    }

    @Override
    public final void execute(OperationArgContainer args, Applier<?> applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        applier.f();
    }
}
