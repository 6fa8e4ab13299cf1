package unnamed;

public final class EmitContinuation20 extends dq4 {
    public final OperatorEmitter collector;
    public Object result;
    public int label;

    public EmitContinuation20(OperatorEmitter operatorEmitter, bq4 continuation) {
        super(continuation);
        this.collector = operatorEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before emit is re-entered with this continuation and the
        // stored result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
