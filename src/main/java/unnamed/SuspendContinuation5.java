/*
 * Continuation for a suspend call in AccountRepository. invokeSuspend stores the resumed result
 * and re-enters refreshDocument, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation5 extends ContinuationImpl {

    public Object result;
    public int label;
    public AccountRepository delegate;
    public ClassDescriptor savedState;
    public final AccountRepository receiver;
    public SuspendContinuation5(AccountRepository receiver, Continuation completion) {
        super(completion);
        this.receiver = receiver;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, so 1 becomes Integer.MIN_VALUE | 1,
        // before refreshDocument runs again.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.refreshDocument(this);
    }
}
