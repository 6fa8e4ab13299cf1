/*
 * Saved state for the sink's suspending prepare call. The fields keep its locals across suspension
 * points. On resume it stores the result, marks the label and re-enters prepare with null
 * arguments, so prepare restores its locals from this object.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState6 extends ContinuationImpl {
    public ResultHolder resultHolder;
    public TrackEntry[] tracks;
    public TrackEntry[] pendingTracks;
    public boolean finished;
    public int index;
    public Object result;
    public int label;
    public ItemRef item;
    public List items;
    public QueueCursor cursor;
    public StateEntry state;
    public ItemRef nextItem;
    public final AudioPlayerSink sink;

    public ContinuationState6(final AudioPlayerSink sink, final Continuation continuation) {
        super(continuation);
        this.sink = sink;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label is how prepare tells a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.sink.prepare(null, null, null, null, false, this);
    }
}
