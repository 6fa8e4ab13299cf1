package unnamed;

public final class ResultContinuation9 extends dq4 {
    public SpilledLocal spilledLocal;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowViewUtils.firstOrFailIfEmpty(null, this);
    }

    public ResultContinuation9(bq4 continuation) {
        super(continuation);
    }
}
