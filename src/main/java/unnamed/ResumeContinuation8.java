/*
 * Continuation for SearchResultsLoader.loadFirstPage: on resume it stores the result and calls
 * loadFirstPage again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation8 extends ContinuationImpl {
    public SearchResultsLoader L$0;
    public int label;
    public Object result;
    public final SearchResultsLoader stepper;

    public ResumeContinuation8(SearchResultsLoader loader, Continuation completion) {
        super(completion);
        stepper = loader;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Setting the sign bit marks this frame as resuming, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return stepper.loadFirstPage(this);
    }
}
