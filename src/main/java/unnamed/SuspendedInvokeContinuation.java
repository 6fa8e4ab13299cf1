/*
 * Continuation holding the label, a restrictions state and the delivered result of a suspended
 * handleRequest call on its owner.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendedInvokeContinuation extends ContinuationImpl {
    public int label;
    public final DeeplinkNavigationCoroutine owner;
    public DocumentRestrictionsModel state;
    public Object result;

    public SuspendedInvokeContinuation(DeeplinkNavigationCoroutine deeplinkNavigationCoroutine, Continuation completion) {
        super(completion);
        this.owner = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume, keeps the value, sets label's sign bit, then calls handleRequest again with
        // null and this continuation, returning its outcome.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleRequest(null, this);
    }
}
