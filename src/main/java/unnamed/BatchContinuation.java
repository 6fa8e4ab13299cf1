package unnamed;

/**
 * Resumption frame for NewAudioSessionCase.shouldShowOfflineError.
 */
public final class BatchContinuation extends ContinuationFrame {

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
        // Re-enters with this frame; the high bit set above marks it as resuming.
        return NewAudioSessionCase.shouldShowOfflineError(owner, null, 0, this);
    }

    public BatchContinuation(final NewAudioSessionCase owner, final ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

}
