/*
 * Holds the suspended state of an ApiClient.postJson call; resuming stores the result, sets the
 * sign bit of label and re-enters postJson with null arguments and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PostJsonContinuation extends ContinuationImpl {
    public final ApiClient client;
    public Object result;
    public int label;

    public PostJsonContinuation(ApiClient client, Continuation continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.postJson(null, null, this);
    }
}
