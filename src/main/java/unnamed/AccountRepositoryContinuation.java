/*
 * Holds the suspended state of an AccountRepository sync coroutine: the label, the last result and
 * the saved locals. Resuming stores the result, sets the sign bit of label and calls runSyncStep
 * again with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AccountRepositoryContinuation extends ContinuationImpl {
    public final AccountRepository repository;
    public int label;
    public Object result;
    public AccountRepository savedRepository;
    public ClassDescriptor savedDescriptor;

    public AccountRepositoryContinuation(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.runSyncStep(0, 0, this);
    }
}
