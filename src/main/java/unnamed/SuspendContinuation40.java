/*
 * Continuation frame for AccountRepository.observeReaderStatus. On resume it stores the incoming
 * result, marks label, and calls observeReaderStatus again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation40 extends ContinuationImpl {
    public Object result;
    public int label;
    public AccountRepository owner;
    public final AccountRepository coroutine;
    public ResultHolder resultHolder;
    public ClassDescriptor channelRef;

    public SuspendContinuation40(AccountRepository accountRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.coroutine = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.coroutine.observeReaderStatus(this);
    }
}
