/*
 * Keeps this$0.performSearch's state across suspensions: source, current, next and count hold its
 * locals, result the resumed value and label the state. invokeSuspend sets label's sign bit to
 * mark a resume, then calls performSearch again.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PerformSearchContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public SearchParams source;

    public SearchResultsLoader current;

    public SearchResultsLoader next;

    public int count;

    public final StopAlternateSampleCase this$0;

    public PerformSearchContinuation(StopAlternateSampleCase this$0, Continuation $completion) {
        super($completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this$0.performSearch((SearchResultsLoader)null, this);
    }
}
