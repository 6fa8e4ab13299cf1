/*
 * Keeps the suspended state of AccountRepository.loadAccount; L$0 and L$1 hold a repository and an
 * account state across a suspension, and invokeSuspend re-enters loadAccount with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TargetSuspendContinuation extends ContinuationImpl {
    public AccountRepository L$0;
    public AccountState L$1;
    public int label;
    public Object result;

    public final AccountRepository repository;

    public TargetSuspendContinuation(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadAccount(this);
    }
}
