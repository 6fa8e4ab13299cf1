/*
 * Continuation for the suspending awaitResult call of AudioPlayerSink: on resume it stores the
 * result, flags the label and calls awaitResult again with itself, so the state machine continues
 * from the saved label and state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    public DurationBase2 state;
    public Object result;
    public int label;
    public final AudioPlayerSink owner;

    public SuspendInvokeContinuation(AudioPlayerSink owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitResult(null, this);
    }
}
