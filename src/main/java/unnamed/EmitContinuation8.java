/*
 * Suspended state of FlowEmitter.emit: invokeSuspend saves the resumed value, flags label's sign
 * bit and calls emit again with null and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation8 extends ContinuationImpl {
    public int label;
    public final FlowEmitter this$0;
    public Object result;

    public EmitContinuation8(FlowEmitter flowEmitter, CallerContinuation continuation) {
        super(continuation);
        this.this$0 = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
