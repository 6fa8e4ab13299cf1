/*
 * Saves the suspension state of DeeplinkNavigationCoroutine.handleRequest for a step with no saved
 * locals; on resume it stores the result, sets the sign bit of label and re-enters handleRequest
 * with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeContinuation5 extends ContinuationImpl {
    public int label;
    public Object result;

    public final DeeplinkNavigationCoroutine navigationCoroutine;

    public SuspendResumeContinuation5(DeeplinkNavigationCoroutine deeplinkNavigationCoroutine, Continuation continuation) {
        super(continuation);
        this.navigationCoroutine = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.navigationCoroutine.handleRequest(null, this);
    }
}
