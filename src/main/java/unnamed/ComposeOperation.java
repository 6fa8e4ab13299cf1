/*
 * Change-list operation that, when executed, passes the slot writer's r() value and a new
 * ComposeLambda3 (capturing the remember manager and the writer) to the writer's p method.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

public final class ComposeOperation extends ChangeOperation
{
    public static final ComposeOperation NOOP;
    
    static {
        // Shared instance built with the arguments 0, 0 and 3. Its execute method behaves like
        // that of any other instance of this class.
        NOOP = new ComposeOperation(0, 0, 3);
    }
    
    public ComposeOperation(final int n, final int n2, final int n3) {
        super(n, n2, n3);
    }
    
    @Override
    public final void execute(final OperationArgContainer operationArgContainer, final Applier applier, final SlotWriter slotWriter, final RememberManager rememberManager, final OperationErrorContext operationErrorContext) {
        slotWriter.p(slotWriter.r(), new ComposeLambda3(20, rememberManager, slotWriter));
    }
}
