/*
 * Continuation that re-enters AbstractModelBase.process on each resumption, passing itself and
 * null for every other argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessingContinuation2 extends ContinuationImpl {

    public int state;
    public Object result;
    /**
     * Not assigned in this class; it stays null until set from outside.
     */
    public Navigator target;

    public ProcessingContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        result = invokeResult;
        state |= Integer.MIN_VALUE;
        return AbstractModelBase.process(null, null, null, null, this);
    }
}
