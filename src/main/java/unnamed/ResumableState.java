package unnamed;

public final class ResumableState extends ContinuationFrame {
    public Object result;
    public int label;
    public final AudioPlayerImpl player;

    public ResumableState(final AudioPlayerImpl player, final ContinuationFrame continuation) {
        super(continuation);
        this.player = player;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells pollPlaybackPosition to resume this frame rather than start afresh.
        this.label |= Integer.MIN_VALUE;
        return this.player.pollPlaybackPosition(this);
    }
}
