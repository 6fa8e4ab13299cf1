/*
 * Subscriber that buffers incoming values in a bounded queue and hands them to a downstream
 * subscriber on a scheduler worker, honoring downstream demand. onNext, onCompleted and onError
 * enqueue a value or record state and then call drain, which schedules call only when the work
 * counter leaves zero. call then emits while emissions lag the requested count, re-requests
 * upstream in batches, and exits once every missed drain request is worked off. Nulls travel
 * through the queue as a sentinel, and termination disposes the worker.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.concurrent.atomic.AtomicLong;

import rx.internal.util.unsafe.SpscArrayQueue;
import rx.internal.util.unsafe.UnsafeAccess;

public final class QueueDrainSubscriber extends RxSubscriber implements RxAction {
    public final RxSubscriber actual;
    public volatile boolean done;
    public Throwable error;
    public final AbstractQueue queue;
    public final int limit;
    public final SchedulerWorker scheduler;
    public long emitted;
    public final AtomicLong requested = new AtomicLong();
    public final AtomicLong wip = new AtomicLong();

    public QueueDrainSubscriber(ViewAlphaHelper source, RxSubscriber subscriber, int i) {
        this.actual = subscriber;
        this.scheduler = source.getDelegate();
        // A non-positive size falls back to the default capacity.
        if (i <= 0) {
            i = QueueDefaults.DEFAULT_CAPACITY;
        }
        // limit is three quarters of the prefetch, e.g. i = 128 gives 128 - 32 = 96; after that
        // many emissions upstream is asked for more.
        this.limit = i - (i >> 2);
        // The Unsafe-based queue is used where Unsafe is available; otherwise a fallback array
        // queue of the same size.
        if (UnsafeAccess.isUnsafeAvailable()) {
            this.queue = new SpscArrayQueue(i);
        } else {
            this.queue = new FallbackArrayQueue(i);
        }
        // Prefetches the full queue size from upstream up front.
        request(i);
    }

    public final boolean checkTerminated(boolean done, boolean empty, RxSubscriber s, AbstractQueue q) {
        // An unsubscribed downstream drops buffered items and stops without a signal; an error is
        // delivered as soon as done is seen even with items queued, while completion waits until
        // the queue is empty.
        if (s.subscriptions.unsubscribed) {
            q.clear();
            return true;
        } else if (done) {
            Throwable t = this.error;
            if (t != null) {
                q.clear();
                try {
                    s.onError(t);
                    return true;
                } finally {
                    // Running in finally, the worker is disposed even if the downstream handler
                    // throws.
                    this.scheduler.dispose();
                }
            } else if (empty) {
                try {
                    s.onCompleted();
                    return true;
                } finally {
                    this.scheduler.dispose();
                }
            }
        }
        return false;
    }

    @Override
    public final void call() {
        // emitted keeps the count since the last replenish across calls, so batching carries over
        // between drain passes.
        long f = this.emitted;
        AbstractQueue q = this.queue;
        RxSubscriber splSubscriber = this.actual;
        long requestAmount = 1L;
        do {
            long r = requested.get();
            while (r != f) {
                // done is read before polling, so an empty poll with done set means no more items
                // can arrive.
                boolean isDone = done;
                Object poll = q.poll();
                boolean isEmpty = poll == null;
                if (checkTerminated(isDone, isEmpty, splSubscriber, q)) {
                    return;
                }
                if (isEmpty) {
                    break;
                }

                // The null sentinel is turned back into null before delivery.
                if (poll == ColorConverter.NULL_SENTINEL) {
                    poll = null;
                }
                splSubscriber.onNext(poll);
                f++;
                // After limit items, requested is reduced through decrementRequested by f, the
                // same f is requested upstream, and the local count restarts at zero.
                if (f == limit) {
                    r = MiscUtils.decrementRequested(this.requested, f);
                    request(f);
                    f = 0L;
                }
            }
            // With demand met, or the queue drained without termination, progress is saved and the
            // handled count is taken off wip; a nonzero result means more drain calls arrived
            // meanwhile, so the loop repeats.
            if (r != f || !checkTerminated(done, q.isEmpty(), splSubscriber, q)) {
                this.emitted = f;
                requestAmount = wip.addAndGet(-requestAmount);
            } else {
                return;
            }
        } while (requestAmount != 0);
    }

    @Override
    public final void onCompleted() {
        if (!subscriptions.unsubscribed && !done) {
            done = true;
            drain();
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Errors after termination or unsubscription go to the global error hook instead of being
        // dropped.
        if (!subscriptions.unsubscribed && !done) {
            error = e;
            done = true;
            drain();
        } else {
            ErrorHooks.report(e);
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (!subscriptions.unsubscribed && !done) {
            Object obj2 = obj;
            if (obj == null) {
                // The queue cannot hold null, so null is replaced by a sentinel.
                obj2 = ColorConverter.NULL_SENTINEL;
            }
            if (!queue.offer(obj2)) {
                // A full queue means upstream sent more than was requested, which becomes an
                // overflow error.
                onError(new QueueOverflowException());
            } else {
                drain();
            }
        }
    }

    public final void drain() {
        // Only the caller that raises wip from zero schedules the drain; the others just bump the
        // count so the running loop goes round again.
        if (wip.getAndIncrement() == 0) {
            scheduler.schedule(this);
        }
    }
}
