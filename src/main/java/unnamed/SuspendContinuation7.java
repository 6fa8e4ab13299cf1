package unnamed;

public final class SuspendContinuation7 extends dq4 {

    public Object input;
    public int label;
    public Object result;

    public SuspendContinuation7(bq4 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label marks this as a resumed call for run.
        this.label |= Integer.MIN_VALUE;
        SuspendFunctions.run(null, null, null, this);
        return xt4.COROUTINE_SUSPENDED;
    }
}
