package unnamed;

public final class EmitterContinuation2 extends SuspendContinuation {

    public Object result;

    public int label;

    public final WithIndexFlow flow;

    public EmitterContinuation2(WithIndexFlow flow, CoroutineContinuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label tells emit that this call is a resumption, not a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
