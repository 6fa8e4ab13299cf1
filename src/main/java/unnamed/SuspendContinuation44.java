/*
 * Continuation frame for DeeplinkNavigationCoroutine.invokeCancelPaymentFlow. On resume it saves
 * the incoming result, sets the top bit of label, and calls that method again with null as the
 * first argument and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation44 extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeeplinkNavigationCoroutine owner;
    public PendingStep state;

    public SuspendContinuation44(DeeplinkNavigationCoroutine cancelPaymentFlowUseCaseCoroutine, Continuation completion) {
        super(completion);
        this.owner = cancelPaymentFlowUseCaseCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeCancelPaymentFlow(null, this);
    }
}
