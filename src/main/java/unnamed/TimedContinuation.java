/*
 * Saved state for a suspended AudioPlayerImpl.startSleepTimer call. On resume it stores the
 * result, sets the top bit of state to mark a resumption, and calls startSleepTimer again with 0
 * for both long arguments and with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TimedContinuation extends ContinuationImpl {
    public final AudioPlayerImpl outer;
    public Object result;
    public long second;
    public long sleepDuration;
    public int state;

    public TimedContinuation(AudioPlayerImpl audioPlayerImpl, Continuation continuation) {
        super(continuation);
        this.outer = audioPlayerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.startSleepTimer(0L, 0L, this);
    }
}
