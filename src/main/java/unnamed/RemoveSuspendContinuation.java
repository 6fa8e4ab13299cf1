/*
 * Saves the suspension state of ApiClient.remove; on resume it records the result, sets the sign
 * bit of label and calls remove again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final ApiClient apiClient;

    public RemoveSuspendContinuation(ApiClient apiClient, Continuation continuation) {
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
