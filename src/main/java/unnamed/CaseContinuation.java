/*
 * Holds the suspended state of a CaseImpl search and resumes it by calling searchInReader again
 * with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaseContinuation extends ContinuationImpl {
    public SearchQuery query;
    public Object result;
    public int label;
    public final CaseImpl owner;

    public CaseContinuation(CaseImpl caseImpl, Continuation continuation) {
        super(continuation);
        this.owner = caseImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume; the query argument is null because the
        // saved query is kept in this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchInReader((SearchQuery) null, this);
    }
}
