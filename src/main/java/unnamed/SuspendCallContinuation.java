/*
 * Continuation that records the value it is resumed with and calls
 * SessionConfigProvider.updateConfigValues again, with a null first argument and itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final SessionConfigProvider configProvider;
    public Object result;
    public int resultLabel;

    public SuspendCallContinuation(SessionConfigProvider sessionConfigProvider, Continuation continuationImpl) {
        super(continuationImpl);
        this.configProvider = sessionConfigProvider;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this object as resuming, and the lower label bits are kept.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.configProvider.updateConfigValues(null, this);
    }
}
