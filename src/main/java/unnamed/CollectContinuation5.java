package unnamed;

public final class CollectContinuation5 extends dq4 {
    public final v42 flow;
    public Object result;
    public int label;
    public ts0 state;

    public CollectContinuation5(v42 flow, bq4 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumption before collect is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
