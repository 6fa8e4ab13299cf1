/*
 * Holds suspension state for StateFlowEmitter.emit; on resumption it stores the incoming result
 * and calls emit again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation4 extends ContinuationImpl {
    public final StateFlowEmitter flow;
    public Object result;
    public int label;

    public EmitContinuation4(final StateFlowEmitter flow, final Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit in label marks this call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
