/*
 * Continuation frame for AccountRepository.runSuspending: it keeps the state-machine label and
 * saved values, and on resume stores the result and calls runSuspending again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendResumer extends ContinuationImpl {
    public final AccountRepository owner;
    public AccountRepository stateMachine;
    public ClassDescriptor deferred;
    public Object result;
    public int label;

    public SuspendResumer(AccountRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspending call.
        this.label |= 0x80000000;
        return this.owner.runSuspending(this);
    }
}
