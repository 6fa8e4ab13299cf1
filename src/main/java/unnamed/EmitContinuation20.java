/*
 * Holds the suspended state of an OperatorEmitter.emit call. On resume it stores the result, sets
 * the sign bit of label, and calls emit again with a null value and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation20 extends ContinuationImpl {
    public final OperatorEmitter collector;
    public Object result;
    public int label;

    public EmitContinuation20(OperatorEmitter operatorEmitter, Continuation continuation) {
        super(continuation);
        this.collector = operatorEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
