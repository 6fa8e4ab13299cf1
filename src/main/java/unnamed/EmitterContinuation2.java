/*
 * Resumption state for WithIndexFlow.emit: when resumed, invokeSuspend stores the result, sets the
 * top bit of label, and calls emit again, which continues from label and result.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitterContinuation2 extends ContinuationImpl {

    public Object result;

    public int label;

    public final WithIndexFlow flow;

    public EmitterContinuation2(WithIndexFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
