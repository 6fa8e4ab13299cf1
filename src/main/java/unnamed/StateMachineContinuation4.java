/*
 * Holds the resume label and latest result for AccountMembershipRepository.loadMembership and
 * re-enters that method when the suspended call resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateMachineContinuation4 extends ContinuationImpl {
    public int label;
    public Object result;
    public final AccountMembershipRepository this$0;

    public StateMachineContinuation4(AccountMembershipRepository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The top bit of label marks this object as a resumed continuation. The other two
        // arguments are fixed at null and false on every resume.
        this.label |= 0x80000000;
        return this.this$0.loadMembership(this, null, false);
    }
}
