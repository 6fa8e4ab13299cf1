/*
 * Continuation frame for DependencyContainer.load. Each resume stores the result, sets the top bit
 * of label and calls load with null for both other arguments, passing this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DependencyContainer owner;

    public SuspendLoadContinuation(DependencyContainer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The return value of load, whether a result or a suspension marker, passes straight back
        // to the runtime.
        return this.owner.load(null, null, this);
    }
}
