/*
 * Suspension frame for AudioPlayerController.fetchBookmarks, keeping two locals in L$0 and L$1
 * between resumptions. invokeSuspend stores the result, sets the top bit of label and re-enters
 * fetchBookmarks(0, this) with this same frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AudioPlayerController L$0;
    public SyncGuard L$1;
    public final AudioPlayerController this$0;

    public SuspendContinuation(AudioPlayerController componentImpl, Continuation frameInfoEntry) {
        super(frameInfoEntry);
        this.this$0 = componentImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchBookmarks(0, this);
    }
}
