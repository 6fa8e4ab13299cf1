package unnamed;

public final class FlowEmitContinuation8 extends dq4 {
    public int label;
    public Object result;

    public final OperatorEmitter emitter;

    public FlowEmitContinuation8(OperatorEmitter operatorEmitter, bq4 continuation) {
        super(continuation);
        this.emitter = operatorEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
