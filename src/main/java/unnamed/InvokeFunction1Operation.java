/*
 * Change-list operation that calls the Function1 held in argument slot 0 with the object in slot
 * 1. The shared INSTANCE is built with 0, 2 and 1, and execute ignores the applier, slot writer
 * and remember manager.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

import kotlin.jvm.functions.Function1;

public final class InvokeFunction1Operation extends ChangeOperation {

    public static final InvokeFunction1Operation INSTANCE = new InvokeFunction1Operation(0, 2, 1);

    @Override
    public final void execute(OperationArgContainer operationArgContainer, Applier applier, SlotWriter slotWriter, RememberManager rememberManager, OperationErrorContext operationErrorContext) {
        // The container must be a ParseReader, or the cast throws ClassCastException.
        ParseReader mutableVector = (ParseReader) operationArgContainer;
        ((Function1) mutableVector.getObject_PtL_UHM(0)).invoke((rf4) mutableVector.getObject_PtL_UHM(1));
    }

    public InvokeFunction1Operation(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
