/*
 * Keeps the state of CaseRunner.runWithoutInput across a suspension (the resume result, a state
 * label and a collected list) and re-enters that method when resumed.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineContinuation4 extends ContinuationImpl {
    public ArrayList collected;
    public Object result;
    public int label;
    public final CaseRunner owner;

    public CoroutineContinuation4(CaseRunner caseRunner, Continuation continuation) {
        super(continuation);
        this.owner = caseRunner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entry and leaves the lower state bits unchanged, so
        // the owner can tell a resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runWithoutInput(this);
    }
}
