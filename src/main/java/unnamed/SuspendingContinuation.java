/*
 * Holds the resumption state for ApiClient.load. When resumed, it stores the value in result, sets
 * the sign bit of label, calls load(0, this) again and returns whatever load returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ApiClient client;

    public SuspendingContinuation(ApiClient apiClient, Continuation completion) {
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
