/*
 * Continuation state for CountedEmitter.emit, holding the source, collector, cursor and consume
 * flag across suspensions. On resume it stores the result, sets the sign bit of flags and
 * re-enters emit with this continuation and null or false arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation3 extends ContinuationImpl {
    public int flags;
    public ChannelSource source;
    public ValueCollector collector;
    public ChannelCursor cursor;
    public boolean consume;
    public Object result;

    public ResumableContinuation3(CallerContinuation completion) {
        super(completion);
    }

    @Override // unnamed.SuspendingContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return CountedEmitter.emit(null, null, false, this);
    }
}
