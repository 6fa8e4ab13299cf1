/*
 * Holds the suspended state of AccountRepository.getProductByHandle, keeping the handle,
 * repository, descriptor and last result. On resume it re-enters that method with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation37 extends ContinuationImpl {
    public int label;
    public String handle;
    public AccountRepository repository;
    public ClassDescriptor descriptor;
    public Object result;
    public final AccountRepository owner;

    public SuspendContinuation37(AccountRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so getProductByHandle takes its state from this object,
        // which is why the handle is passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getProductByHandle((String) null, this);
    }
}
