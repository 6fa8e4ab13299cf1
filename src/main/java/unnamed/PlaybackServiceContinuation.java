/*
 * Holds the state of one suspended AudioPlaybackService coroutine. label and result record where
 * it stopped and what it resumed with, and resuming passes this object back to a static method on
 * the service.
 */
package unnamed;

import com.solvirel.controller.audioplayer.AudioPlaybackService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PlaybackServiceContinuation extends ContinuationImpl
{
    public int label;
    public final AudioPlaybackService service;
    public Object result;

    public PlaybackServiceContinuation(final AudioPlaybackService service, final Continuation continuation)
    {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object t_result)
    {
        result = t_result;
        // Sets the sign bit of label and keeps its lower bits. result is stored before this, so it
        // is in place when resumeSuspended runs.
        label |= Integer.MIN_VALUE;

        return AudioPlaybackService.resumeSuspended(service, this);
    }
}
