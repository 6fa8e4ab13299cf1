package unnamed;

public final class ResumeContinuation8 extends dq4 {
    public SearchResultsLoader L$0;
    public int label;
    public Object result;
    public final SearchResultsLoader stepper;

    public ResumeContinuation8(SearchResultsLoader loader, dq4 completion) {
        super(completion);
        stepper = loader;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Sets the sign bit of label, so loadFirstPage treats this call as resuming with result.
        this.label |= Integer.MIN_VALUE;
        return stepper.loadFirstPage(this);
    }
}
