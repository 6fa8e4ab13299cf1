/*
 * Continuation for SearchResultsLoader.executeSearch, holding a search request across suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation32 extends ContinuationImpl {
    public SearchRequestForContentType request;
    public Object result;
    public int label;
    public final SearchResultsLoader owner;

    public SuspendContinuation32(SearchResultsLoader searchResultsLoader, Continuation continuation) {
        super(continuation);
        this.owner = searchResultsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the label's sign bit, then re-enters executeSearch with a null request and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.executeSearch(null, this);
    }
}
