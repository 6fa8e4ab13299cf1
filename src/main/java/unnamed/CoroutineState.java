/*
 * Continuation frame for ApiClient.load: it records the resumed result and calls load again,
 * passing itself.
 */
package unnamed;

import com.solvirel.api.ApiClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineState extends ContinuationImpl {

    public Object result;

    public int label;

    public final ApiClient owner;

    public CoroutineState(ApiClient apiClient, Continuation completion) {
        super(completion);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resume, per the Kotlin suspend state-machine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(0, this);
    }
}
