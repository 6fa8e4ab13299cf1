/*
 * Holds the suspension state for a coroutine call of fetchAppUpdate. When resumed, it stores the
 * result, sets the top bit of label and calls back into the client with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateMachineContinuation6 extends ContinuationImpl {

    public Object result;

    public int label;

    public final ApiClient client;

    public StateMachineContinuation6(ApiClient client, Continuation continuationImpl) {
        super(continuationImpl);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Following the Kotlin coroutine convention, the sign bit marks this call as a resumption
        // rather than a first entry.
        this.label |= Integer.MIN_VALUE;
        return this.client.fetchAppUpdate(this);
    }
}
