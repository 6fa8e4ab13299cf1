package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {

    public final UseCaseHandler handler;

    public Object result;

    public int label;

    public ContinuationWrapper(UseCaseHandler useCaseHandler, Continuation continuation) {

        super(continuation);

        this.handler = useCaseHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // The top bit flags a resumption; handleRequest reads label to continue where it suspended.
        this.label |= 0x80000000;

        return this.handler.handleRequest(null, this);
    }
}
