/*
 * Resumption state for a suspending AccountRepository.setLineSpacing call. invokeSuspend saves the
 * resumed value in result, sets the sign bit of label to mark a resumption, then calls
 * setLineSpacing again with null and this continuation so it carries on from the saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation48 extends ContinuationImpl {
    public int label;
    public final AccountRepository owner;
    public AccountRepository service;
    public Object result;
    public ClassDescriptor handle;

    public SuspendContinuation48(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        label |= Integer.MIN_VALUE;
        return owner.setLineSpacing(null, this);
    }
}
