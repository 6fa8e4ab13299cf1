/*
 * Coroutine continuation for NetworkStateMonitor.refreshState. On resume it stores the result,
 * marks label and calls refreshState again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OwnerContinuation6 extends ContinuationImpl {
    public final NetworkStateMonitor owner;
    public Object result;
    public int label;

    public OwnerContinuation6(NetworkStateMonitor monitor, Continuation continuationImpl) {
        super(continuationImpl);
        owner = monitor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resume of this continuation rather than a fresh call.
        label = label | Integer.MIN_VALUE;
        return NetworkStateMonitor.refreshState(owner, this);
    }
}
