/*
 * Continuation state for the suspending reportState call on AccountRepository. When resumed, it
 * stores the incoming result, sets the sign bit of label and calls reportState again with itself.
 * This follows the usual Kotlin pattern for marking a resumed call so that it continues from its
 * saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ReportStateContinuation extends ContinuationImpl {
    public ClassDescriptor cachedKey;
    public AccountRepository cachedOwner;
    public Object result;
    public int label;
    public final AccountRepository owner;

    public ReportStateContinuation(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.result = v;
        // The sign bit marks this call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportState(0, null, this);
    }
}
