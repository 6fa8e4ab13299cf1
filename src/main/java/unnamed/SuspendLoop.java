/*
 * Holds the continuation state for SearchResultsLoader.buildPlaylistSection. It keeps the loop's
 * iterator, index, counters and partial lists between suspensions so the section build can resume
 * in the middle of its loop.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLoop extends ContinuationImpl {
    public int count;
    public List entries;
    public List sections;
    public int index;
    public boolean isFirst;
    public final SearchResultsLoader owner;
    public List pending;
    public Object result;
    public int label;
    public SearchModuleState moduleState;
    public String title;
    public Iterator iterator;

    public SuspendLoop(SearchResultsLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells buildPlaylistSection that it is resuming. The null and false
        // arguments stand in for values it restores from this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildPlaylistSection((SearchModuleState) null, (String) null, false, this);
    }
}
