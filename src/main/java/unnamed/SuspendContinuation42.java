/*
 * Suspension frame for AccountRepository.scheduleTask. It keeps the resumed result and the label,
 * and on resume it re-enters scheduleTask with 0 as the first argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation42 extends ContinuationImpl
{
    public Object result;
    public AccountRepository state;
    public ClassDescriptor flowHolder;
    public int label;
    public final AccountRepository owner;
    
    public SuspendContinuation42(final AccountRepository owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label tells scheduleTask that this frame is resuming, so it
        // continues from the saved label instead of beginning again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scheduleTask(0, this);
    }
}
