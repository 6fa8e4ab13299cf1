/*
 * A Compose change-list operation that takes no int or object arguments and is shared as the
 * single INSTANCE. Executing it ignores the arguments, applier and remember manager, and only
 * calls n(0) on the slot writer.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

public final class EndGroupOperation extends ChangeOperation {
    public static final EndGroupOperation INSTANCE;

    @Override
    public final void execute(OperationArgContainer args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        slots.n(0);
    }

    public EndGroupOperation(int intArgs, int objectArgs, int mask) {
        super(intArgs, objectArgs, mask);
    }

    static {
        // Zero int arguments and zero object arguments; the mask value is passed to
        // ChangeOperation unchanged.
        EndGroupOperation operation = new EndGroupOperation(0, 0, 3);
        INSTANCE = operation;
    }
}
