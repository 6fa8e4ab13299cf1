/*
 * Continuation frame for AudioPlayerImpl.runSleepTimer. Its fields keep that routine's counters,
 * times, scope and step across suspensions, and invokeSuspend re-enters the routine with this
 * frame.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/*
 * Continuation Class
 */
public final class StateMachineContinuation extends ContinuationImpl {

    public long limit;

    public Object result;

    public long elapsed;

    public long size;

    public long endTime;

    public long position;

    public int retries;

    public int step;

    /**
     * Holds the resume point. The sign bit is set on resume, so runSleepTimer continues from this
     * point instead of starting over.
     */
    public int label;

    public long startTime;

    public CoroutineScope scope;

    public int count;

    public int phase;

    public long offset;

    public final AudioPlayerImpl owner;

    public StateMachineContinuation(AudioPlayerImpl audioPlayerImpl, Continuation continuation2Impl) {
        super(continuation2Impl);
        this.owner = audioPlayerImpl;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerImpl.runSleepTimer(this.owner, null, this);
    }
}
