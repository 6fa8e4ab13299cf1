package unnamed;

public final class RemoveSuspendContinuation extends dq4 {
    public int label;
    public Object result;

    public final ApiClient apiClient;

    public RemoveSuspendContinuation(ApiClient apiClient, dq4 continuation) {
        super(continuation);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.apiClient.remove(this);
    }
}
