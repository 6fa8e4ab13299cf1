/*
 * Suspend state for AccountRepository.deleteItem: invokeSuspend stores the resumed result, sets
 * the sign bit of label as a resume marker and calls deleteItem again with itself, so deleteItem
 * can continue from its saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiverSuspendContinuation extends ContinuationImpl {
    public AccountRepository owner;
    public qp9 state;
    public Object result;
    public int label;
    public final AccountRepository receiver;

    public ReceiverSuspendContinuation(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.receiver = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.receiver.deleteItem(0, this);
    }
}
