/*
 * Holds the suspended state of AccountRepository.sendWithRetry: the resume label, three int slots
 * and two saved references, so the call can continue where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation9
extends ContinuationImpl {
    public Object result;
    public final AccountRepository this$0;
    public int label;
    public int I$0;
    public int I$1;
    public int I$2;
    public AccountRepository L$0;
    public ClassDescriptor L$1;

    public SuspendContinuation9(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = accountRepository;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label before re-entering sendWithRetry with this object, which
        // carries the stored result and fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendWithRetry(0, this);
    }
}
