package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public final UseCaseHandler handler;

    public SuspendContinuation2(UseCaseHandler useCaseHandler, ContinuationBase continuation) {
        super(continuation);
        this.handler = useCaseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells handle() that this call resumes this continuation rather than
        // starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.handler.handle(null, this);
    }
}
