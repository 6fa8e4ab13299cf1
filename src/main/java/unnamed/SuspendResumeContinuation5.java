package unnamed;

public final class SuspendResumeContinuation5 extends dq4 {
    public int label;
    public Object result;

    public final DeeplinkNavigationCoroutine navigationCoroutine;

    public SuspendResumeContinuation5(DeeplinkNavigationCoroutine deeplinkNavigationCoroutine, dq4 continuation) {
        super(continuation);
        this.navigationCoroutine = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.navigationCoroutine.navigate(null, this);
    }
}
