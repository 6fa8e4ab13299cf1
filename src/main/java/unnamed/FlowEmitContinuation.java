/*
 * Suspend frame for OperatorEmitter.emit. On resume it saves the result, flags the label and calls
 * emit again with itself and a null value.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final OperatorEmitter flow;
    public int label;
    public Object result;

    public FlowEmitContinuation(OperatorEmitter flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit tells emit that this is a resumed frame and not a new call.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
