/*
 * Kotlin continuation state for a suspending isOfflineAvailable call on an AccountRepository; it
 * keeps the resume result and spilled locals, and on resume re-enters that method with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyedSuspendContinuation extends ContinuationImpl {
    public int label;
    public final AccountRepository owner;
    public ClassDescriptor key;
    public Object result;
    public AccountRepository delegate;

    public KeyedSuspendContinuation(AccountRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resume, so isOfflineAvailable continues from its
        // saved state instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isOfflineAvailable(0, this);
    }
}
