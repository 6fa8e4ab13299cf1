/*
 * Holds the resume state for a suspending AccountRepository.loadData call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendResumeContinuation22 extends ContinuationImpl {
    public AccountRepository repository;
    public PendingValue pendingValue;
    public Object result;
    public int label;
    public final AccountRepository owner;

    public SuspendResumeContinuation22(AccountRepository accountRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, then re-enters loadData with a
        // null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadData(null, this);
    }
}
