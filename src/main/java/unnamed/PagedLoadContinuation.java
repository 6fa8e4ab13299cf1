/*
 * Keeps SearchResultsLoader.buildResults state across suspension: the fields hold its working
 * values, such as the query, item lists, iterator and counters, and label records where to resume.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagedLoadContinuation extends ContinuationImpl {
    public List pendingItems;
    public boolean savedFlag;
    public int savedIndex;
    public int savedCount;
    public Object result;
    public int label;
    public String query;
    public List sourceItems;
    public List extraItems;
    public ArrayList results;
    public Iterator iterator;
    public final SearchResultsLoader loader;

    public PagedLoadContinuation(SearchResultsLoader searchResultsLoader, Continuation continuation) {
        super(continuation);
        this.loader = searchResultsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags this call as a resumption, following Kotlin's
        // coroutine convention; buildResults receives this object, whose fields carry the saved
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.loader.buildResults(null, null, false, 0, null, null, this);
    }
}
