package unnamed;

public final class ContinuationWithResult extends ContinuationBase {
    public Object result;
    public ValueHolder4 owner;
    public SingleElementCollector stateHolder;
    public int state;

    public ContinuationWithResult(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. firstOrThrow gets this object with result set.
        this.state |= Integer.MIN_VALUE;
        return FlowViewUtils.firstOrThrow(null, this);
    }
}
