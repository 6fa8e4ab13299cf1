/*
 * Saves the suspension state of OperatorEmitter.emit; on resume it records the result, sets the
 * sign bit of label and calls emit again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation8 extends ContinuationImpl {
    public int label;
    public Object result;

    public final OperatorEmitter emitter;

    public FlowEmitContinuation8(OperatorEmitter operatorEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = operatorEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
