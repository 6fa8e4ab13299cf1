/*
 * The continuation frame for a suspending UseCaseHandler.refuseToFollowItem call. On resumption it
 * stores the result and calls that method again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation38 extends ContinuationImpl {
    public Object result;
    public int label;
    public final UseCaseHandler owner;


    public SuspendContinuation38(UseCaseHandler useCaseHandler, Continuation completion) {
        super(completion);
        this.owner = useCaseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry, so the called method can tell this resumed
        // frame from a first call.
        this.label |= 0x80000000;
        return this.owner.refuseToFollowItem(null, this);
    }
}
