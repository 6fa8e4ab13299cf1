/*
 * Continuation that records the value it is resumed with and calls UseCaseHandler.resumeCase
 * again, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ScrollContinuation extends ContinuationImpl {
    public final UseCaseHandler handler;
    public Object result;
    public int resultLabel;
    public int spilledInt;
    public boolean spilledFirstFlag;
    public boolean spilledSecondFlag;
    public float spilledFloat;

    public ScrollContinuation(UseCaseHandler useCaseHandler, Continuation continuationImpl) {
        super(continuationImpl);
        this.handler = useCaseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as resuming, and the lower label bits are kept.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.handler.resumeCase(0, this);
    }
}
