package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CaseRunnerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaseRunner this$0;

    public CaseRunnerContinuation(CaseRunner caseRunner, Continuation continuation) {
        super(continuation);
        this.this$0 = caseRunner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resume so runWithoutInput continues from label instead of restarting.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runWithoutInput(this);
    }
}
