package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

public final class SuspendContinuation31 extends ContinuationImpl {
    public final CaseRunner delegate;
    public Flow state;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the other bits, then re-enters runWithoutInput with the
        // stored result.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.runWithoutInput(this);
    }

    public SuspendContinuation31(CaseRunner caseRunner, Continuation continuation2) {
        super(continuation2);
        this.delegate = caseRunner;
    }
}
