package unnamed;

public final class ViewSuspendContinuation extends dq4 {
    public int label;
    public Object result;

    public final CaseImpl caseImpl;

    public ViewSuspendContinuation(CaseImpl caseImpl, dq4 continuation) {
        super(continuation);
        this.caseImpl = caseImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.caseImpl.runCase(this);
    }
}
