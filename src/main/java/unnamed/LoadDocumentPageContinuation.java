/*
 * Kotlin continuation for AccountRepository.loadDocumentPage that stores each resumed value and
 * re-enters that method with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDocumentPageContinuation extends ContinuationImpl {
    public Object rawResult;
    public int stateBits;
    public final AccountRepository owner;
    public ClassDescriptor pendingRecord;
    public AccountRepository callTarget;

    public LoadDocumentPageContinuation(AccountRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        // The sign bit flags a resumption, so the call below continues the suspended run rather
        // than starting from page 0.
        this.stateBits |= Integer.MIN_VALUE;
        return owner.loadDocumentPage(0, false, this);
    }
}
