package unnamed;

public final class EmitContinuation29 extends dq4 {
    public Object result;
    public final FlowMapper collector;
    public int label;

    public EmitContinuation29(FlowMapper mapper, bq4 continuation) {
        super(continuation);
        this.collector = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells emit it is being resumed rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
