package unnamed;

/**
 * Holds the state of a suspended deleteItem call between resumptions.
 */
public final class ReceiverSuspendContinuation extends dq4 {
    public AccountRepository owner;
    public qp9 state;
    public Object result;
    public int label;
    public final AccountRepository receiver;

    public ReceiverSuspendContinuation(AccountRepository accountRepository, dq4 continuation) {
        super(continuation);
        this.receiver = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so deleteItem continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.deleteItem(0, this);
    }
}
