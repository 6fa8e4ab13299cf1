package unnamed;

public final class ShowDeleteAnnotationWarningContinuation extends dq4 {
    public Object rawResult;
    public int stateBits;
    public final AnnotationBlockCoordinator owner;
    public Object pendingValue;
    public ResultBase2 pendingResult;

    public ShowDeleteAnnotationWarningContinuation(AnnotationBlockCoordinator owner, dq4 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.showDeleteAnnotationWarning(null, null, this);
    }
}
