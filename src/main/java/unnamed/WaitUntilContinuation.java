/*
 * Continuation state for a suspending waitUntil call on its owner, keeping the block, waiter,
 * timestamp and flags across suspension.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SuppressWarnings("MagicNumber")
public final class WaitUntilContinuation extends ContinuationImpl {
    public Function0 block;
    public int flags;
    public final ConditionWaiter owner;
    public PooledWaiter reentrantWaiter;
    public Object result;
    public long timestamp;

    public WaitUntilContinuation(ConditionWaiter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed result and sets the sign bit of flags before calling waitUntil again
        // with this object as its continuation.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.waitUntil(0, (Function0) null, this);
    }
}
