/*
 * Suspension state for AccountRepository.loadStructure: it holds the resume label, the last result
 * and fields for values kept across suspension, and it re-enters that method on resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineContinuation2 extends ContinuationImpl {
    public final AccountRepository this$0;
    public int label;
    public Object result;
    public AccountRepository stateHolder;
    public ClassDescriptor currentItem;

    public CoroutineContinuation2(AccountRepository owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    /**
     * The coroutine machinery calls this with the value or failure of the awaited call, and it is
     * stored before re-entry so loadStructure can read it.
     */
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadStructure(this);
    }
}
