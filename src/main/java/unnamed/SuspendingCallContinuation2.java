/*
 * Holds the suspended state of ScaleMapper.mapValue and resumes that call by invoking mapValue
 * again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendingCallContinuation2 extends ContinuationImpl {
    public SuspendState state;
    public Object result;
    public int label;
    public final ScaleMapper owner;

    public SuspendingCallContinuation2(ScaleMapper scaleMapper, Continuation continuation) {
        super(continuation);
        this.owner = scaleMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed.
        this.label |= 0x80000000;
        // The 0L argument is passed on every resume; the state and label fields are left for
        // mapValue to read.
        return this.owner.mapValue(0L, this);
    }
}
