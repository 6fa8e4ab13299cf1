/*
 * Holds the resume result and state label between suspensions of AudioPlayerSink.drain, and
 * re-enters drain with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for a suspended {@link AudioPlayerSink#drain} call.
 */
public final class SuspendContinuation29 extends ContinuationImpl {

    public Object result;
    public int label;
    public final AudioPlayerSink source;

    public SuspendContinuation29(AudioPlayerSink source, Continuation cont) {
        super(cont);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering drain, leaving the lower bits intact.
        label |= 0x80000000;
        return source.drain(this);
    }
}
