/*
 * Suspend state for AccountRepository.updateStatus: invokeSuspend stores the resumed result, sets
 * the sign bit of label as a resume marker and calls updateStatus again with itself, so
 * updateStatus can continue from its saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondReceiverSuspendContinuation extends ContinuationImpl {
    public AccountRepository owner;
    public qp9 state;
    public Object result;
    public int label;
    public final AccountRepository receiver;

    public SecondReceiverSuspendContinuation(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.receiver = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.receiver.updateStatus(0, null, this);
    }
}
