/*
 * Holds the resume state for a suspending onQuickViewHidden call on its owner.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendResumeContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeeplinkNavigationCoroutine3 owner;

    public SuspendResumeContinuation3(DeeplinkNavigationCoroutine3 deeplinkNavigationCoroutine, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit while keeping its lower bits, then re-enters onQuickViewHidden
        // with a null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.onQuickViewHidden(null, this);
    }
}
