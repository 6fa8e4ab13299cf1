package unnamed;

public final class CoroutineState extends SuspendContinuation {

    public Object result;

    public int label;

    public final ApiClient owner;

    public CoroutineState(ApiClient apiClient, SuspendContinuation completion) {
        super(completion);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit on label marks a resumption; load is re-entered with 0 as its first
        // argument.
        return this.owner.load(0, this);
    }
}
