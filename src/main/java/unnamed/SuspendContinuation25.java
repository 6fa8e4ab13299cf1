/*
 * Keeps the resume point and result for SharedStateHolder.fetchDocumentCredits across suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation25 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SharedStateHolder owner;

    public SuspendContinuation25(SharedStateHolder sharedStateHolder, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = sharedStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed result and sets the sign bit of label, then re-enters
        // fetchDocumentCredits with 0 and this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchDocumentCredits(0, this);
    }
}
