/*
 * Continuation that holds resume state for AlternateSamplePlayer.playAlternateSample. Its fields
 * hold the last result, a label and two ints, which the function can read when it is re-entered.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayAlternateSampleContinuation extends ContinuationImpl {
    public final AlternateSamplePlayer player;

    public int label;
    public Object result;

    public int savedIndex;

    public int savedCount;

    public PlayAlternateSampleContinuation(AlternateSamplePlayer alternateSamplePlayer, Continuation completion) {
        super(completion);
        this.player = alternateSamplePlayer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering playAlternateSample with this continuation
        // and 0, marking the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return AlternateSamplePlayer.playAlternateSample(this.player, 0, this);
    }
}
