/*
 * Holds the locals and resume point for AudioPlayerSink.process across suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CoroutineState2 extends ContinuationImpl {
    public PlaybackState state;
    public Object result;
    public int label;
    public final AudioPlayerSink owner;

    public CoroutineState2(AudioPlayerSink audioPlayerSink, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = audioPlayerSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed result and sets the sign bit of label, then re-enters process with
        // this object as its continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerSink.process(this.owner, null, this);
    }
}
