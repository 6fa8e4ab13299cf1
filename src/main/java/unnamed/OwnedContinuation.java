/*
 * Continuation frame for the suspending collect method of AudioPlayerSink, holding its state label
 * and the locals it saves across suspension points.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OwnedContinuation extends ContinuationImpl {

    public int label;

    public Object value;

    public Object result;

    public int index;

    public int count;

    public ValueCollector flowCollector;

    public final AudioPlayerSink owner;

    public OwnedContinuation(AudioPlayerSink audioPlayerSink, Continuation continuation) {
        super(continuation);
        owner = audioPlayerSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the high bit of label flags this call as a resume, per Kotlin's coroutine
        // convention, so collect restores saved state instead of starting fresh.
        label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
