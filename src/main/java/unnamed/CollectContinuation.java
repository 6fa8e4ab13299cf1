package unnamed;

public final class CollectContinuation extends dq4 {
    public final TransformingFlow flow;
    public int label;
    public Object result;

    public CollectContinuation(TransformingFlow flowTransformation, bq4 completion) {
        super(completion);
        this.flow = flowTransformation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.flow.collect(null, this);
        return xt4.COROUTINE_SUSPENDED;
    }
}
