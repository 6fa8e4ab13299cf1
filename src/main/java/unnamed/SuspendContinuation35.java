/*
 * Holds the suspended state of an AccountRepository.openStream call. The fields keep the pending
 * index, repository and value, plus the result delivered on resumption, so the call can continue
 * where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation35 extends ContinuationImpl {
    public int label;
    public int pendingIndex;
    public AccountRepository pendingRepository;
    public StreamHandle pendingValue;
    public Object result;
    public final AccountRepository this$0;

    public SuspendContinuation35(AccountRepository accountRepository, Continuation completion) {
        super(completion);
        this.this$0 = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, setting the sign bit of label marks this as a
        // resumption of the saved call rather than a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.openStream(0, this);
    }
}
