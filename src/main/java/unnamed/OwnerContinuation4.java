/*
 * Continuation state for SuspendRunner.run: invokeSuspend stores the value it is resumed with in
 * result and calls run again with this object, so run picks up at the step recorded in label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OwnerContinuation4 extends ContinuationImpl {
    /**
     * The sign bit is set on resume; the other bits hold the step to continue from.
     */
    public int label;
    public Object result;
    public final SuspendRunner owner;

    public OwnerContinuation4(SuspendRunner suspendRunner, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = suspendRunner;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return SuspendRunner.run(this.owner, this);
    }
}
