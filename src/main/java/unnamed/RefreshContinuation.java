/*
 * Continuation state for CaseImpl's suspending viewReviewDocumentScreen call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaseImpl owner;

    public RefreshContinuation(CaseImpl caseImpl, Continuation continuation) {
        super(continuation);
        this.owner = caseImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's sign bit marks resumption before the call is re-entered with a null
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.viewReviewDocumentScreen(null, this);
    }
}
