package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation9 extends ContinuationImpl {
    public Object result;
    public int label;
    public final UseCaseHandler collector;

    public CollectContinuation9(UseCaseHandler collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so handleRequest resumes from the saved
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.handleRequest(null, this);
    }
}
