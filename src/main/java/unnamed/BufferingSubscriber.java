/*
 * Buffers incoming items in a lock-free queue and hands delivery to a BufferedSubscription, which
 * drains them to the downstream subscriber. Items, errors and completion each end by calling
 * drain. The done flag lets only one overflow failure unsubscribe and reach downstream.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class BufferingSubscriber extends Subscriber {
    public final ConcurrentLinkedQueue queue;
    public final AtomicBoolean done;
    public final Subscriber downstream;
    public final AtomicLong requested;
    public final BufferedSubscription drainHelper;
    public final OverflowStrategy overflowStrategy;

    public BufferingSubscriber(final Subscriber downstream, final OverflowStrategy overflowStrategy) {
        this.queue = new ConcurrentLinkedQueue();
        this.done = new AtomicBoolean(false);
        this.downstream = downstream;
        this.requested = null;
        this.drainHelper = new BufferedSubscription(this);
        this.overflowStrategy = overflowStrategy;
    }

    @Override
    public final void onStart() {
        // Requests an unbounded number of items from upstream, leaving flow control to the buffer.
        this.request(Long.MAX_VALUE);
    }

    @Override
    public final void onNext(final Object o) {
        // When a request counter is present, each item takes one credit through a compare-and-set
        // loop, which retries if another thread changed the count. At zero credits the item is
        // refused.
        if (this.requested != null) {
            long value;
            do {
                value = this.requested.get();
                if (value <= 0L) {
                    try {
                        // overflowStrategy must be non-null here, or the getClass call throws
                        // NullPointerException.
                        this.overflowStrategy.getClass();
                        throw new OverflowException("Overflowed buffer");
                    }
                    catch (OverflowException overflow) {
                        // Only the first overflow wins compareAndSet, unsubscribes and signals
                        // onError. Later refused items just return.
                        if (this.done.compareAndSet(false, true)) {
                            this.unsubscribe();
                            this.downstream.onError(overflow);
                        }
                        return;
                    }
                }
            } while (!this.requested.compareAndSet(value, value - 1L));
        }
        // Null values are queued as a sentinel
        Object item;
        if ((item = o) == null) {
            item = ColorConverter.NULL_SENTINEL;
        }
        this.queue.offer(item);
        final BufferedSubscription drainHelper = this.drainHelper;
        // The item is offered before drain runs, so the drain pass it triggers can see it.
        drainHelper.drain();
    }

    @Override
    public final void onError(final Throwable error) {
        if (!this.done.get()) {
            final BufferedSubscription drainHelper = this.drainHelper;
            // The error is stored before cancelled is set and drain runs, so the drain pass can
            // find it. An error arriving after cancellation is ignored.
            if (!drainHelper.cancelled) {
                drainHelper.error = error;
                drainHelper.cancelled = true;
                drainHelper.drain();
            }
        }
    }

    @Override
    public final void onComplete() {
        if (!this.done.get()) {
            final BufferedSubscription drainHelper = this.drainHelper;
            // Completion sets cancelled without storing an error, then drains.
            drainHelper.cancelled = true;
            drainHelper.drain();
        }
    }
}
