package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation4 extends ContinuationImpl {
    public int label;
    public Object result;
    public final AccountMembershipRepository this$0;

    public StateMachineContinuation4(AccountMembershipRepository repository, ContinuationImpl completion) {
        this.this$0 = repository;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= 0x80000000;
        return this.this$0.loadMembership(this, null, false);
    }
}
