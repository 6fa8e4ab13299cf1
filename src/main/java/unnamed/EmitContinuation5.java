/*
 * Suspension state for StateFlowEmitter.emit: it holds the resumed result and label, and on resume
 * calls emit again with itself so the call picks up from its saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation5 extends ContinuationImpl {

    public Object result;

    public int label;
    public final StateFlowEmitter owner;

    public EmitContinuation5(StateFlowEmitter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
