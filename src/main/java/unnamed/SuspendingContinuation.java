package unnamed;

public final class SuspendingContinuation extends dq4 {
    public int label;
    public Object result;
    public final ApiClient client;

    public SuspendingContinuation(ApiClient apiClient, dq4 completion) {
        super(completion);
        this.client = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.load(0, this);
    }
}
