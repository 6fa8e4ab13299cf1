package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of AudioPlayerSink.awaitCompletion, with a failure field that persists
 * between suspensions. On resume it stores the result, sets the sign bit of state, and calls the
 * method again with a null first argument and itself.
 */
public final class ThrowableContinuation extends ContinuationImpl {
    public final AudioPlayerSink sink;
    public Throwable failure;
    public Object result;
    public int state;

    public ThrowableContinuation(AudioPlayerSink audioPlayerSink, Continuation continuation) {
        super(continuation);
        this.sink = audioPlayerSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.sink.awaitCompletion(null, this);
    }
}
