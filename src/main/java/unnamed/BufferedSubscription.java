/*
 * Forwards values queued in its BufferingSubscriber parent to the parent's downstream while there
 * is demand, using the inherited AtomicLong as the outstanding demand. request adds demand,
 * saturating at Long.MAX_VALUE, and starts drain only when demand rises from zero or becomes
 * unbounded. drain guards itself with the done flag under this object's monitor, so only one loop
 * emits at a time. The cancelled flag acts as the terminal signal: queued values still go out as
 * demand allows, and then onError or onComplete follows once the queue is empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class BufferedSubscription<T> extends AtomicLong implements DemandRequester {
    /**
     * Read and written only under this object's monitor; while it is true, further drain calls
     * return at once.
     */
    public boolean done;
    public volatile boolean cancelled;
    /**
     * When non-null at terminal delivery, downstream receives onError with it instead of
     * onComplete.
     */
    public Throwable error;
    public final BufferingSubscriber<T> parent;

    public BufferedSubscription(BufferingSubscriber<T> parent) {
        this.parent = parent;
    }

    public void drain() {
        boolean terminated;
        synchronized (this) {
            if (this.done) {
                return;
            }
            this.done = true;
            terminated = this.cancelled;
        }
        // A snapshot of the demand; emitted values are subtracted from the shared counter once per
        // batch, not once per item.
        long requested = this.get();
        // once a terminal event is being delivered, a failure there leaves the emitting flag set
        boolean skipReset = false;
        try {
            BufferingSubscriber<T> parent = this.parent;
            while (true) {
                int emitted = 0;
                // A terminal state keeps the loop running even with zero demand, so completion
                // needs no request.
                while (requested > 0L || terminated) {
                    if (terminated) {
                        if (parent.queue.peek() == null) {
                            skipReset = true;
                            Throwable error = this.error;
                            if (error != null) {
                                parent.downstream.onError(error);
                                return;
                            }
                            parent.downstream.onComplete();
                            return;
                        }
                        // While values are still queued, the terminal signal waits for demand like
                        // any value.
                        if (requested == 0L) {
                            break;
                        }
                    }

                    Object value = parent.queue.poll();
                    AtomicLong counter = parent.requested;
                    if (counter != null && value != null) {
                        counter.incrementAndGet();
                    }
                    if (value == null) {
                        break;
                    }
                    if (ColorConverter.emitToObserver(parent.downstream, value)) {
                        return;
                    }
                    requested--;
                    emitted++;
                }

                synchronized (this) {
                    terminated = this.cancelled;
                    boolean hasMore = parent.queue.peek() != null;
                    if (this.get() != Long.MAX_VALUE) {
                        requested = this.addAndGet(-emitted);
                        // The loop exits when demand is used up or the queue is empty, unless an
                        // empty queue still owes a terminal event. Demand 0 with 3 values left
                        // exits here, while cancelled with an empty queue loops once more to send
                        // onComplete or onError.
                        if ((requested == 0L || !hasMore) && (!terminated || hasMore)) {
                            this.done = false;
                            return;
                        }
                    } else if (hasMore || terminated) {
                        requested = Long.MAX_VALUE;
                    } else {
                        this.done = false;
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            // A downstream exception releases done so that a later drain can run, except after
            // terminal delivery has begun.
            if (!skipReset) {
                synchronized (this) {
                    this.done = false;
                }
            }
            throw e;
        }
    }

    @Override
    public void request(long n) {
        if (n != 0L) {
            boolean shouldDrain;
            while (true) {
                long current = this.get();
                boolean drainAfter = true;
                // Demand 0 plus 5 becomes 5 and drains; demand 3 plus 5 becomes 8 without draining
                // here; a sum past Long.MAX_VALUE saturates at Long.MAX_VALUE.
                shouldDrain = current == 0L;
                long next = Long.MAX_VALUE;
                if (current == Long.MAX_VALUE) {
                    break;
                }

                // Requesting Long.MAX_VALUE always triggers a drain, even when demand is already
                // pending.
                if (n == Long.MAX_VALUE) {
                    next = n;
                } else {
                    if (current <= Long.MAX_VALUE - n) {
                        next = current + n;
                    }
                    drainAfter = shouldDrain;
                }

                if (this.compareAndSet(current, next)) {
                    shouldDrain = drainAfter;
                    break;
                }
            }

            if (shouldDrain) {
                this.drain();
            }
        }

    }
}
