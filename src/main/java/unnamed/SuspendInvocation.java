package unnamed;

public final class SuspendInvocation extends dq4 {
    public final CaseRunner owner;
    public int label;
    public Object result;

    public SuspendInvocation(CaseRunner iCaseRunner, dq4 iContinuation) {
        super(iContinuation);
        this.owner = iCaseRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadRecommendedDocuments that it is resuming this continuation, not
        // starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadRecommendedDocuments(this);
    }
}
