/*
 * Saved state for a suspended CaseImpl.saveRecentTitle call. On resume it stores the result, sets
 * the top bit of state to mark a resumption, and calls saveRecentTitle again with null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class NullableContinuation extends ContinuationImpl {
    public EpubFullDocument currentItem;
    public final CaseImpl outer;
    public Object result;
    public int state;

    public NullableContinuation(CaseImpl caseImpl, Continuation continuation) {
        super(continuation);
        this.outer = caseImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.saveRecentTitle(null, this);
    }
}
