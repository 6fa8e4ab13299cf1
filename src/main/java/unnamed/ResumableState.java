/*
 * Continuation for the player's playback-position polling. Resuming stores the result, flags the
 * label with its sign bit and calls pollPlaybackPosition again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableState extends ContinuationImpl {
    public Object result;
    public int label;
    public final AudioPlayerImpl player;

    public ResumableState(final AudioPlayerImpl player, final Continuation continuation) {
        super(continuation);
        this.player = player;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.player.pollPlaybackPosition(this);
    }
}
