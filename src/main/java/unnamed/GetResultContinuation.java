/*
 * Continuation that keeps the resume value and state label for
 * DeeplinkNavigationCoroutine.fetchDocumentId. invokeSuspend stores the result and sets label's
 * sign bit, which Kotlin's coroutine convention uses to mark a resumption. It then re-enters
 * fetchDocumentId with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeeplinkNavigationCoroutine owner;

    public GetResultContinuation(DeeplinkNavigationCoroutine deeplinkNavigationCoroutine, Continuation continuation) {
        super(continuation);
        this.owner = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return DeeplinkNavigationCoroutine.fetchDocumentId(this.owner, this);
    }
}
