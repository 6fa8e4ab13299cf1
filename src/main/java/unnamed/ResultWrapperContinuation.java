package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultWrapperContinuation extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final CaseRunner owner;

    public ResultWrapperContinuation(CaseRunner owner, Continuation owner2) {
        super(owner2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resume, so runWithoutInput continues from its saved state.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.runWithoutInput(this);
    }
}
