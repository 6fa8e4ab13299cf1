package unnamed;

public final class PlayAlternateSampleContinuation extends SuspendContinuation {
    public final AlternateSamplePlayer player;

    public int label;
    public Object result;

    /**
     * savedIndex and savedCount hold loop state across a suspension.
     */
    public int savedIndex;

    public int savedCount;

    public PlayAlternateSampleContinuation(AlternateSamplePlayer alternateSamplePlayer, SuspendContinuation completion) {
        super(completion);
        this.player = alternateSamplePlayer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so playAlternateSample continues
        // from label.
        this.label |= Integer.MIN_VALUE;
        return AlternateSamplePlayer.playAlternateSample(this.player, 0, this);
    }
}
