/*
 * Holds the state for a suspended owner.emit call. On resume it stores the result and sets the
 * sign bit in label, then calls emit again with itself so emit can carry on from the saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation9 extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmitterOwner owner;

    public EmitContinuation9(EmitterOwner emitterOwner, Continuation continuation) {
        super(continuation);
        this.owner = emitterOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
