/*
 * Continuation for the suspending observeFollowedItems call on an AudioPlayerController. On resume
 * it stores the result, sets the sign bit of label to mark a resumed call, and re-enters the
 * method with itself so that call can restore its saved state and continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation43 extends ContinuationImpl
{
    public AudioPlayerController controller;
    public ClassReference state;
    public Object result;
    public int label;
    public final AudioPlayerController job;
    public SuspendContinuation43(final AudioPlayerController job, final Continuation continuation) {
        super(continuation);
        this.job = job;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.job.observeFollowedItems(0, this);
    }
}
