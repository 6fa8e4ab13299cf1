/*
 * Continuation used when the owner's execute suspends. On resume it saves the result and sets the
 * top bit of label. It then calls execute again with this same object, which carries label and
 * result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation5 extends ContinuationImpl {
    public int label;
    public final DeeplinkNavigationCoroutine owner;
    public Object result;

    public SuspendingContinuation5(DeeplinkNavigationCoroutine deeplinkNavigationCoroutine, Continuation completion) {
        super(completion);
        this.owner = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
