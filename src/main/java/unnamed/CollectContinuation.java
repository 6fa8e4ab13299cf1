/*
 * Holds the resumption state for TransformingFlow.collect. When resumed, invokeSuspend stores the
 * value in result, sets the sign bit of label and leaves its lower bits as they were. It then
 * calls collect(null, this) again and returns xt4.COROUTINE_SUSPENDED, whatever collect returned.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final TransformingFlow flow;
    public int label;
    public Object result;

    public CollectContinuation(TransformingFlow flowTransformation, Continuation completion) {
        super(completion);
        this.flow = flowTransformation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.flow.collect(null, this);
        return xt4.COROUTINE_SUSPENDED;
    }
}
