/*
 * Continuation that re-enters target.loadPlayerSettings with itself on each resumption. Before
 * doing so it saves the resumed value in result and sets the sign bit of state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation3 extends ContinuationImpl {

    public final CaseImpl target;
    public int state;
    public Object result;

    public ResultContinuation3(CaseImpl caseImpl, Continuation completion) {
        super(completion);
        this.target = caseImpl;
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        result = invokeResult;
        state |= Integer.MIN_VALUE;
        return target.loadPlayerSettings(null, this);
    }
}
