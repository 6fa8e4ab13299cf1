/*
 * Suspension frame for WorkerWrapper.runSuspending that saves the value it is resumed with, sets
 * the sign bit of labelBits, and calls the static method again with the owner and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation5 extends ContinuationImpl {
    public final WorkerWrapper owner;

    public Object result;
    public int labelBits;

    public ResumeContinuation5(WorkerWrapper workerWrapper, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = workerWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return WorkerWrapper.runSuspending(this.owner, this);
    }
}
