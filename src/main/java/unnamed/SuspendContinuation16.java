/*
 * Continuation for SuspendSource.resume. Each resumption stores the result, sets the sign bit of
 * label with Integer.MIN_VALUE and calls owner.resume again with null and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation16 extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendSource owner;

    public SuspendContinuation16(SuspendSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
