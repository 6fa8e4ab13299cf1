/*
 * Coroutine continuation for AudioPlayerImpl.endSession: on resume it stores the result, sets the
 * sign bit of label, then calls endSession(false, this) again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation11 extends ContinuationImpl {
    public boolean savedFlag;
    public Object result;
    public int label;
    public final AudioPlayerImpl this$0;

    public ResultContinuation11(AudioPlayerImpl audioPlayerImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = audioPlayerImpl;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.endSession(false, this);
    }
}
