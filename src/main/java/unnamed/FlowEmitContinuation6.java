/*
 * Suspension frame for OperatorEmitter.emit that keeps the resumed result and label, and calls
 * emit again with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation6 extends ContinuationImpl {

    public Object result;
    public int label;
    public final OperatorEmitter collector;

    public FlowEmitContinuation6(OperatorEmitter operatorEmitter, Continuation continuation) {
        super(continuation);
        collector = operatorEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit of label marks this frame as resumed before emit is re-entered.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
