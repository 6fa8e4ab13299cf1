/*
 * Resumes AudioPlayerErrorHandler.clearCorruptedDownload after it suspends: it records the resumed
 * value, marks label and calls that method back with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrapperContinuation extends ContinuationImpl {
    public CorruptionType first;
    public PlayerErrorActions second;
    public int index;
    public int count;
    public int stage;
    public long offset;
    public Object result;
    public final AudioPlayerErrorHandler owner;
    public int label;

    public WrapperContinuation(AudioPlayerErrorHandler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        label |= Integer.MIN_VALUE;
        // On resumption the method gets 0 and two nulls for its other arguments, together with
        // this continuation.
        return owner.clearCorruptedDownload(0, null, null, this);
    }
}
