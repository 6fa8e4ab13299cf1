/*
 * Wraps a BufferedChannel in a coroutine job so the job can also serve as a receive channel. Send,
 * receive, select and iteration calls forward to the held channel. The job's lifecycle drives the
 * channel. Cancelling the job closes the channel with the cancellation cause. A job error is
 * offered to the channel as its close cause. Resuming the job closes the channel with no cause.
 * closeWith lets a caller close the channel directly with a cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChannelCoroutine extends AbstractCoroutine implements ReceiveChannel, NodeKey {
    public final BufferedChannel channel;

    public ChannelCoroutine(CoroutineContext coroutineContext, BufferedChannel bufferedChannel) {
        super(coroutineContext, true);
        this.channel = bufferedChannel;
    }

    @Override
    public final Object selectSend(Continuation continuation, Object obj) {
        return this.channel.selectSend(continuation, obj);
    }

    @Override
    public final void invokeOnClose(Function1 function1) {
        this.channel.invokeOnClose(function1);
    }

    @Override
    public final Object trySend(Object obj) {
        return this.channel.trySend(obj);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        // Once the job is cancelled, further cancel calls return here without touching the
        // channel.
        if (isCancelled()) {
            return;
        }
        // A null cause is replaced by a JobCancellationException carrying this job and its
        // cancellation message, so closeInternal always gets a non-null cause.
        if (cancellationException == null) {
            cancellationException = new JobCancellationException(cancellationExceptionMessage(), null, this);
        }
        closeInternal(cancellationException);
    }

    @Override
    public final BufferedChannelIterator iterator() {
        BufferedChannel bufferedChannel = this.channel;
        // getClass() only forces a NullPointerException when the channel field is null, before an
        // iterator is built over it.
        bufferedChannel.getClass();
        return new BufferedChannelIterator(bufferedChannel);
    }

    @Override
    public final MultiRoleHolder getOnReceive() {
        return this.channel.getOnReceive();
    }

    @Override
    public final MultiRoleHolder getOnReceiveOrNull() {
        return this.channel.getOnReceiveOrNull();
    }

    @Override
    public final Object tryReceive() {
        return this.channel.tryReceive();
    }

    @Override
    public final Object receive(Continuation continuation) {
        BufferedChannel bufferedChannel = this.channel;
        bufferedChannel.getClass();
        return BufferedChannel.receiveImpl(bufferedChannel, continuation);
    }

    @Override
    public final void handleJobException(Throwable th, boolean z) {
        // The error is first offered to the channel as its close cause. Only when closeOrCancel
        // returns false and z is false is it passed, with this job's context, to
        // LayoutResult.handleCoroutineException.
        if (this.channel.closeOrCancel(th, false) || z) {
            return;
        }
        LayoutResult.handleCoroutineException(this.context, th);
    }

    @Override
    public final Object receiveOrNull(Continuation continuation) {
        BufferedChannel bufferedChannel = this.channel;
        bufferedChannel.getClass();
        Object result = BufferedChannel.receiveOrNullImpl(bufferedChannel, continuation);
        CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public final void resumeWith(Object obj) {
        // Whatever the result, resuming closes the channel with a null cause; obj is not
        // inspected.
        this.channel.close(null);
    }

    public final boolean closeWith(Throwable th) {
        // Passes false as closeOrCancel's second argument, unlike closeInternal, which passes
        // true, and reports whether the call took effect.
        return this.channel.closeOrCancel(th, false);
    }

    @Override
    public final void closeInternal(CancellationException cancellationException) {
        // The channel is closed or cancelled with the cause first, and only then is the coroutine
        // cancelled with the same exception.
        this.channel.closeOrCancel(cancellationException, true);
        cancelCoroutine(cancellationException);
    }
}
