/*
 * Saves the suspended state of AudioPlayerSink.process (its result, label and two counters) and
 * re-enters process with itself on resumption.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ProcessContinuation6 extends ContinuationImpl {
    public Object result;
    public int index;
    public int count;
    public int label;
    public final AudioPlayerSink owner;

    public ProcessContinuation6(AudioPlayerSink owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.result = v;
        // The top bit of label flags the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(0, this);
    }
}
