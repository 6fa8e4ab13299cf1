package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * collect and getValue delegate to source; job is only stored.
 */
public final class StateFlowWrapper implements ValueHolder5, CancellableFlowMarker, ProducerFactory
{
    public final ValueHolder5 source;
    private final LaunchedJob job;

    public StateFlowWrapper(final FontListConsumer t_c, final PlaybackJob job2)
    {
        source = t_c;
        job = job2;
    }

    @Override
    public final Flow produce(final CoroutineContext coroutineContext, final int i, final BufferOverflow bufferOverflow)
    {
        final Flow flow;

        // Fusing is skipped and this flow is returned when capacity is 0, 1 or -2 and overflow is
        // DROP_OLDEST. Anything else goes through FlowFactory.fuse.
        if (((i >= 0) && (i < 2) || (i == -2)) && (bufferOverflow == BufferOverflow.DROP_OLDEST))
        {
            flow = this;
        }
        else
        {
            flow = FlowFactory.fuse(this, coroutineContext, i, bufferOverflow);
        }

        return flow;
    }

    @Override
    public final Object collect(final Emitter emitter, final Continuation continuation)
    {
        return source.collect(emitter, continuation);
    }

    @Override
    public final Object getValue()
    {
        return source.getValue();
    }
}
