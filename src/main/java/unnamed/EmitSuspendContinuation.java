/*
 * Suspend state for OperatorEmitter.emit: invokeSuspend stores the resumed result, sets the sign
 * bit of label as a resume marker and calls emit again with itself so emit can continue from its
 * saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorEmitter collector;

    public EmitSuspendContinuation(OperatorEmitter operatorEmitter, Continuation continuation) {
        super(continuation);
        this.collector = operatorEmitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
