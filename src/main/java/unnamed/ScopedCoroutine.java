/*
 * Coroutine that passes its outcome into a ChannelState built around itself. A success value or a
 * cancellation is offered to the channel, while any other failure closes it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class ScopedCoroutine extends BaseCoroutine {
   public final ChannelState state;

    public ScopedCoroutine(CoroutineContext context) {
        super(context, true);
        this.state = new ChannelState(this);
    }

    @Override
    public final void handleException(Throwable throwable, boolean handled) {
        ChannelState channelstate = this.state;
        ChannelSink channel = channelstate.channel;
        // A cancellation is wrapped in CancelledResult and offered, and the channel is left open.
        if (throwable instanceof CancellationException) {
            channel.offer(new CancelledResult((CancellationException)throwable));
            return;
        }

        // closed is set only when close returns true, so a failed close leaves the flag unchanged.
        if (channel.close(throwable)) {
            channelstate.closed = true;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        this.state.channel.offer(value);
    }
}
