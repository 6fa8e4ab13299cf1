/*
 * Continuation that stores the resumed result, then calls the owner's invokeSuspend with itself so
 * the owner can read label and result.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendingInvokeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DeeplinkNavigationCoroutine8 owner;

    public SuspendingInvokeContinuation(DeeplinkNavigationCoroutine8 owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit of label, Integer.MIN_VALUE, while keeping the lower bits, before
        // re-entering the owner.
        label = label | Integer.MIN_VALUE;
        return owner.invokeSuspend(this);
    }
}
