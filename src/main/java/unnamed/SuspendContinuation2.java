package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final UseCaseHandler handler;

    public SuspendContinuation2(UseCaseHandler useCaseHandler, Continuation continuation) {
        super(continuation);
        this.handler = useCaseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells handleRequest() that this call resumes this continuation rather than
        // starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleRequest(null, this);
    }
}
