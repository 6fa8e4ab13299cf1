/*
 * Keeps the suspended locals of SuspendingOperation.resume, such as stateMachine, request and
 * first, across suspension points.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation3 extends ContinuationImpl {
    public int resumeFlags;
    public SuspendingOperation stateMachine;
    public ResourceCloser2 request;
    public Object value;
    public Object first;
    public final SuspendingOperation owner;

    public StateContinuation3(SuspendingOperation owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // The set sign bit tells resume this call is a resumption, so it reads its saved fields
        // instead of starting over.
        this.resumeFlags = this.resumeFlags | 0x80000000;
        return this.owner.resume(this);
    }
}
