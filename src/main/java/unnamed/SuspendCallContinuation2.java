/*
 * Suspension frame for AccountRepository.countItems that stores the value it is resumed with, sets
 * the sign bit of labelBits, and calls countItems again on the stored service.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation2 extends ContinuationImpl {
    public final AccountRepository service;

    public AccountRepository owner;
    public ClassDescriptor pending;
    public Object result;
    public int labelBits;

    public SuspendCallContinuation2(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.service = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // Always passes 0 and this frame; the owner and pending fields are not touched here.
        return this.service.countItems(0, this);
    }
}
