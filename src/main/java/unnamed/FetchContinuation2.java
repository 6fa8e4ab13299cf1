/*
 * Holds the suspended state of AccountRepository.sendFeedback so the call can resume.
 * invokeSuspend saves the result and sets the sign bit of label. It then re-enters sendFeedback
 * with placeholder arguments and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation2 extends ContinuationImpl {
    public AccountRepository fetcher;
    public int label;
    public final AccountRepository owner;
    public ClassDescriptor request;
    public Object result;

    public FetchContinuation2(AccountRepository accountRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendFeedback(0, null, this);
    }
}
