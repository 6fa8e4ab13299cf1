/*
 * Resumes SearchResultsLoader.reloadSearch after it suspends, recording the resumed value and
 * calling reloadSearch back with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation10 extends ContinuationImpl {
    public Object result;
    public SearchResultsLoader state;
    public final SearchResultsLoader owner;
    public int label;

    public ResumeContinuation10(SearchResultsLoader loader, Continuation continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the top bit of label marks this call as a resumption rather than a fresh reload.
        label |= Integer.MIN_VALUE;
        return owner.reloadSearch(this);
    }
}
