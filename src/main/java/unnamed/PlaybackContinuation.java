/*
 * Suspension frame for AudioPlayerImpl.restartPlayback: its fields keep that call's locals across
 * suspension, and resuming stores the result and calls restartPlayback again with this frame.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaybackContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public int step;
    public AudioPlayable buffer;
    public RecoverySnapshot state;
    public Function2 block;
    public long elapsed;
    public final AudioPlayerImpl owner;

    public PlaybackContinuation(AudioPlayerImpl audioPlayableImpl, Continuation frame) {
        super(frame);
        this.owner = audioPlayableImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is Kotlin's compiled-continuation marker that the call is
        // resuming an existing frame.
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerImpl.restartPlayback(this.owner, 0, this);
    }
}
