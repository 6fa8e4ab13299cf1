/*
 * Continuation for a suspended FlowMapper.emit call: on resume it stores the result and calls emit
 * again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation22 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper flow;

    public EmitContinuation22(FlowMapper flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // emit receives null as its value together with this continuation, whose label and result
        // carry the resumed state.
        return this.flow.emit(null, this);
    }
}
