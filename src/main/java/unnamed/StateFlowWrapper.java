/*
 * Presents a StateFlow together with a Job as a cancellable, fusible flow. fuse is the only method
 * with logic of its own, choosing between this wrapper and a fused shared flow.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import java.util.List;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.internal.FusibleFlow;

/**
 * collect, getValue and getReplayCache delegate to state; job is only stored.
 */
public final class StateFlowWrapper implements StateFlow, CancellableFlow, FusibleFlow
{
    public final StateFlow state;
    private final Job job;

    public StateFlowWrapper(final StateFlow t_c, final Job job2)
    {
        state = t_c;
        job = job2;
    }

    @Override
    public final Flow fuse(final CoroutineContext coroutineContext, final int i, final BufferOverflow bufferOverflow)
    {
        final Flow flow;

        // Fusing is skipped and this flow is returned when capacity is 0, 1 or -2 and overflow is
        // DROP_OLDEST. Anything else goes through fuseSharedFlow.
        if (((i >= 0) && (i < 2) || (i == -2)) && (bufferOverflow == BufferOverflow.DROP_OLDEST))
        {
            flow = this;
        }
        else
        {
            // For example, capacity 1 with DROP_OLDEST returns this wrapper. Capacity 1 with
            // SUSPEND, or capacity 2 with DROP_OLDEST, goes to fuseSharedFlow with this wrapper as
            // its source.
            flow = SharedFlowKt.fuseSharedFlow(this, coroutineContext, i, bufferOverflow);
        }

        return flow;
    }

    @Override
    public final Object collect(final FlowCollector emitter, final Continuation continuation)
    {
        return state.collect(emitter, continuation);
    }

    @Override
    public final Object getValue()
    {
        return state.getValue();
    }

    @Override
    public final List getReplayCache()
    {
        return state.getReplayCache();
    }
}
