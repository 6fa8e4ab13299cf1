/*
 * Suspension frame for AccountRepository.loadNextPage. It carries the resumed result and the state
 * label between suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PagingContinuation2 extends ContinuationImpl
{
    public Object result;
    public ClassDescriptor flowHolder;
    public AccountRepository state;
    public int label;
    public final AccountRepository owner;
    
    public PagingContinuation2(final AccountRepository owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label tells loadNextPage that this frame is resuming, so it
        // continues from the saved label instead of starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadNextPage(null, this);
    }
}
