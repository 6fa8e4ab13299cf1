package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvocation extends ContinuationImpl {
    public final CaseRunner owner;
    public int label;
    public Object result;

    public SuspendInvocation(CaseRunner iCaseRunner, Continuation iContinuation) {
        super(iContinuation);
        this.owner = iCaseRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells runWithoutInput that it is resuming this continuation, not
        // starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runWithoutInput(this);
    }
}
