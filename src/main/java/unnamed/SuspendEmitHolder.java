package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the result and resume point for a suspended emit call.
 */
public final class SuspendEmitHolder extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorEmitter owner;

    public SuspendEmitHolder(OperatorEmitter operatorEmitter, Continuation continuation) {
        super(continuation);
        owner = operatorEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks the continuation as resumed so the call picks up its saved state.
        label |= 0x80000000;
        // Re-enters emit with this holder as its continuation.
        return owner.emit(null, this);
    }
}
