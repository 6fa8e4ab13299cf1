/*
 * Continuation frame for AudioPlayerSink.awaitCompletion. It keeps the resumed result, the label
 * bits and the values saved across suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContext extends ContinuationImpl {
    public int position;
    public int labelBits;
    public Object result;
    public DurationBase2 cursor;
    public final AudioPlayerSink owner;

    public ResumeContext(AudioPlayerSink sink, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = sink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value so awaitCompletion can read it once re-entered.
        this.result = obj;
        // Setting the top bit flags that this frame is being resumed rather than freshly created.
        this.labelBits |= Integer.MIN_VALUE;
        // Re-enters awaitCompletion with a null first argument and this frame as its continuation.
        return this.owner.awaitCompletion(null, this);
    }
}
