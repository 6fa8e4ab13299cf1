/*
 * Saved state for a suspended CaseImpl.loadWebPage call. On resume it stores the result, sets the
 * top bit of state to mark a resumption, and reenters loadWebPage with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation extends ContinuationImpl {
    public final CaseImpl outer;
    public Object result;
    public int state;

    public ResultContinuation(CaseImpl caseImpl, Continuation continuation) {
        super(continuation);
        this.outer = caseImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.loadWebPage(this);
    }
}
