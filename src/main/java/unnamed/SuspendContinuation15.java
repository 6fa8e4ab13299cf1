/*
 * Continuation for AccountRepository.loadAccount that keeps a repository and an account snapshot
 * across suspension in L$0 and L$1. invokeSuspend saves the resumed result, sets the sign bit of
 * label and calls loadAccount again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation15
extends ContinuationImpl {
    public AccountRepository L$0;
    public AccountSnapshot L$1;
    public int label;
    public final AccountRepository owner;
    public Object result;

    public SuspendContinuation15(AccountRepository accountRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAccount(this);
    }
}
