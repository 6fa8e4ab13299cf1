/*
 * Holds the suspended state of a DeeplinkNavigationCoroutine: the label and the last result.
 * Resuming stores the result, sets the sign bit of label and calls resumeNavigation again with
 * this same continuation object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DeeplinkNavigationContinuation extends ContinuationImpl {
    public final DeeplinkNavigationCoroutine coroutine;
    public Object result;
    public int label;

    public DeeplinkNavigationContinuation(DeeplinkNavigationCoroutine deeplinkNavigationCoroutine, Continuation continuation) {
        super(continuation);
        this.coroutine = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coroutine.resumeNavigation(this);
    }
}
