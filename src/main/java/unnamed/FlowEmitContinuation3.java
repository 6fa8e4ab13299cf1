/*
 * Minimal continuation for SuspendEmitter.emit that carries only the resumed result and a flags
 * word. invokeSuspend saves the result, sets the sign bit and re-enters emit with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation3
extends ContinuationImpl {
    public int flags;
    public Object result;
    public final SuspendEmitter owner;

    public FlowEmitContinuation3(SuspendEmitter suspendEmitter, Continuation continuation) {
        super(continuation);
        this.owner = suspendEmitter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
