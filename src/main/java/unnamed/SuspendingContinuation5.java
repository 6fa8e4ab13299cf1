package unnamed;

public final class SuspendingContinuation5 extends dq4 {
    public int label;
    public final DeeplinkNavigationCoroutine owner;
    public Object result;

    public SuspendingContinuation5(DeeplinkNavigationCoroutine deeplinkNavigationCoroutine, dq4 completion) {
        super(completion);
        this.owner = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells execute this continuation is resuming, so it continues from the saved
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
