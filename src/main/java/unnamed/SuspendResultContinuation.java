/*
 * Continuation frame for a SuspendOwner. On resumption it saves the result and calls owner.resume
 * with itself, returning whatever that call returns.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendResultContinuation extends ContinuationImpl {
    
    public final SuspendOwner owner;
    
    public int label;
    
    public Object result;

    public SuspendResultContinuation(SuspendOwner $receiver, Continuation continuation) {
        super(continuation);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object call;
        // store the result and set the sign bit of the label
        this.result = result;

        label = label | 0x80000000;
        // Passing this frame lets resume read label and result and continue from the saved state.
        call = owner.resume(this);

        return call;
    }
}
