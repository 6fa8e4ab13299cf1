/*
 * Continuation that records the resumed result and re-enters the ApiClient's fetchWithFlag with
 * itself, so the suspended call can continue.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation3 extends ContinuationImpl {
    public final ApiClient delegate;
    public Object result;
    public int label;

    public ResumeContinuation3(ApiClient apiClient, Continuation continuationImpl) {
        super(continuationImpl);
        this.delegate = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin convention for marking a resumed
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.fetchWithFlag(this, null, false);
    }
}
