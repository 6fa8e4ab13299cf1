/*
 * Keeps the suspended state of AccountRepository.loadAccount between resumptions, with first and
 * second holding two saved locals, and calls loadAccount again with itself whenever the coroutine
 * resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitContinuation2 extends ContinuationImpl {

    public Object result;
    public int label;
    public AccountRepository first;
    public AccountRecord second;
    public final AccountRepository owner;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label, which marks this call into loadAccount as a resumption.
        label |= Integer.MIN_VALUE;
        return owner.loadAccount(this);
    }

    public AwaitContinuation2(final AccountRepository owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

}
