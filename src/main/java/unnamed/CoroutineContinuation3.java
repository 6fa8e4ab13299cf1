/*
 * Suspension frame for SuspendOwner. Its fields keep the job, the state and the label between
 * suspensions. invokeSuspend stores the resumed result, sets the label's sign bit and re-enters
 * SuspendOwner.resume with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CoroutineContinuation3 extends ContinuationImpl {
    public ValueHolder4 job;
    public ValueHolder4 state;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public CoroutineContinuation3(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return SuspendOwner.resume(owner, this);
    }
}
