/*
 * Continuation frame for BaseAlertDialog.showAlertDialog. It holds the label and result of a
 * suspended call and, when resumed, re-enters that method with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendJumpContinuation extends ContinuationImpl {


    public int label;
    public Object result;
    public BaseAlertDialog owner;
    public final BaseAlertDialog owner2;

    public SuspendJumpContinuation(BaseAlertDialog $receiver, Continuation continuation) {
        super(continuation);
        this.owner2 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the frame as resumed before re-entry, so the method
        // reads its state from this frame instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return BaseAlertDialog.showAlertDialog(owner2, this);
    }
}
