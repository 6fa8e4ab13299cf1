/*
 * Keeps the suspended state of the static NewAudioSessionCase.shouldShowOfflineError, with offset,
 * remaining and done holding saved locals, and calls that method again when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public int offset;
    public int remaining;
    public boolean done;
    public final NewAudioSessionCase owner;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Passes owner and this, with null and 0 for the two other arguments.
        return NewAudioSessionCase.shouldShowOfflineError(owner, null, 0, this);
    }

    public BatchContinuation(final NewAudioSessionCase owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

}
