/*
 * Saves the suspension state of CaseImpl.runCase; on resume it records the result, sets the sign
 * bit of label and calls runCase again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final CaseImpl caseImpl;

    public ViewSuspendContinuation(CaseImpl caseImpl, Continuation continuation) {
        super(continuation);
        this.caseImpl = caseImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.caseImpl.runCase(this);
    }
}
