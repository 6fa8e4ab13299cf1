/*
 * Continuation for AccountRepository.loadOfflineDrm that keeps the resume value, state label and
 * two spilled locals across suspension. invokeSuspend marks resumption through label's sign bit,
 * then re-enters loadOfflineDrm with 0 and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation10 extends ContinuationImpl {
    public AccountRepository spilledRepository;
    public PendingOperation spilledState;
    public Object result;
    public int label;
    public final AccountRepository owner;

    public SuspendContinuation10(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.loadOfflineDrm(0, this);
    }
}
