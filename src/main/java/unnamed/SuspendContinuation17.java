/*
 * Continuation for a suspending emit on AudioPlayerSink that stores the resumed result and
 * re-enters emit with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation17 extends ContinuationImpl {

    public Object result;

    public int label;
    public final AudioPlayerSink owner;

    public SuspendContinuation17(AudioPlayerSink audioPlayerSink, Continuation completion) {
        super(completion);
        this.owner = audioPlayerSink;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the call as resumed, so emit continues its saved state.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
