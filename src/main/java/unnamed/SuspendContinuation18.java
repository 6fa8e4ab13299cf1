/*
 * Continuation frame for a suspending CoroutineRunner3.execute call; it keeps the state label, the
 * pending result and a config store across suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation18 extends ContinuationImpl {
    public int label;
    public final CoroutineRunner3 result;
    public java.lang.Object pending;
    public ConfigStore2 context;

    public SuspendContinuation18(CoroutineRunner3 coroutineRunner3, Continuation continuation) {
        super(continuation);
        this.result = coroutineRunner3;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        pending = obj;
        // Stores the result, then sets the top bit of label before calling execute again, so
        // execute can tell it is resuming through this frame.
        label |= Integer.MIN_VALUE;
        return result.execute(this);
    }
}
