/*
 * A change-list operation whose execute only calls P() on the slot writer and ignores the applier,
 * the arguments, the remember manager and the error context. DEFAULT is a single shared instance
 * built with the arguments 0, 0 and 3.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

public final class FlushWriterOperation extends ChangeOperation {
    public static final FlushWriterOperation DEFAULT = new FlushWriterOperation(0, 0, 3);

    @Override
    public final void execute(OperationArgContainer operationArgContainer, Applier applier, SlotWriter w, RememberManager rememberManager, OperationErrorContext errorContext) {
        w.P();
    }

    public FlushWriterOperation(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
