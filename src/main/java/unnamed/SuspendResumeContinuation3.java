package unnamed;

public final class SuspendResumeContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeeplinkNavigationCoroutine owner;

    public SuspendResumeContinuation3(DeeplinkNavigationCoroutine deeplinkNavigationCoroutine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells onQuickViewHidden it is being resumed with result,
        // not called afresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.onQuickViewHidden(null, this);
    }
}
