package unnamed;

/**
 * Setting the sign bit marks this continuation as resumed when loadPlayerSettings is re-entered
 * with it.
 */
public final class ResultContinuation3 extends dq4 {

    public final CaseImpl target;
    public int state;
    public Object result;

    public ResultContinuation3(CaseImpl caseImpl, dq4 completion) {
        super(completion);
        this.target = caseImpl;
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        result = invokeResult;
        state |= Integer.MIN_VALUE;
        return target.loadPlayerSettings(null, this);
    }
}
