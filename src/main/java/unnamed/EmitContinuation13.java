/*
 * Carries the suspended state of SelectionEmitter2.emit: on resumption it stores the delivered
 * value, flags label and calls emit again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation13 extends ContinuationImpl {
    public int label;
    public final SelectionEmitter2 owner;
    public Object result;

    public EmitContinuation13(SelectionEmitter2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
