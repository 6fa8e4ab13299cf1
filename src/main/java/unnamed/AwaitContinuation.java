/*
 * Continuation state for CaseHandler.handleRemoveDoc. On resume it stores the result, sets the
 * sign bit of flags and calls the handler again with this object, so the handler can continue from
 * label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitContinuation extends ContinuationImpl {
    public final CaseHandler handler;
    public int flags;
    public Object result;
    public int label;

    public AwaitContinuation(CaseHandler handler, Continuation completion) {
        super(completion);
        this.handler = handler;
    }

    @Override // unnamed.SuspendingContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.handler.handleRemoveDoc(null, this);
    }
}
