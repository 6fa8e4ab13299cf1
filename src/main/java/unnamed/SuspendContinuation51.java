/*
 * Holds the suspended state of OwnerHolder.load. On resume it stores the result, sets the sign bit
 * of label, and calls load again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation51 extends ContinuationImpl {
    public final OwnerHolder owner;
    public Object result;
    public int label;

    public SuspendContinuation51(OwnerHolder ownerHolder, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = ownerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
