/*
 * Suspension state for OperatorEmitter.emit: on resume it stores the result, sets the sign bit of
 * label to mark the call as a resumption, and re-enters emit with a null value and itself, so emit
 * reads its saved state from this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation19 extends ContinuationImpl {
    public int label;
    public Object result;
    public final OperatorEmitter this$0;

    public EmitContinuation19(OperatorEmitter operatorEmitter, Continuation continuation) {
        super(continuation);
        this.this$0 = operatorEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
