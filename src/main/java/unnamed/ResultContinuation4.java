package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation4 extends ContinuationImpl {
    public int label;
    public final CaseRunner owner;
    public Object result;

    public ResultContinuation4(CaseRunner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks a resume, so runWithoutInput continues its suspended state
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runWithoutInput(this);
    }
}
