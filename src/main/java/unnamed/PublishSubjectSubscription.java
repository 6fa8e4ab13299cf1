/*
 * Tracks one subscriber of a publish subject. The AtomicLong itself holds the total requested
 * count, and Long.MIN_VALUE marks it cancelled. request adds demand atomically; emitNext forwards
 * a value while emitted is below that total, and otherwise cancels and signals
 * MissingBackpressureException; cancel removes this subscription from the parent once. complete
 * and onError pass through only while it is not cancelled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class PublishSubjectSubscription extends AtomicLong implements DemandRequester, Disposable2, Observer {
    public final DownstreamObserver child;
    public long emitted;
    public final SubjectParent parent;

    public PublishSubjectSubscription(SubjectParent parent, DownstreamObserver child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public final boolean isCancelled() {
        return get() == Long.MIN_VALUE;
    }

    @Override
    public final void cancel() {
        // getAndSet lets concurrent cancels race: only the call that swaps out a live value
        // removes this from the parent, and later calls do nothing.
        long requested = getAndSet(Long.MIN_VALUE);
        if (requested != Long.MIN_VALUE) {
            this.parent.remove(this);
        }
    }

    @Override
    public final void emitNext(Object value) {
        long requested = get();
        if (requested != Long.MIN_VALUE) {
            long alreadyEmitted = this.emitted;
            Observer reason = this.child;
            // The counter holds total demand, not remaining demand, so it is compared with the
            // running emitted total. Example: after request(2), two values pass and the third
            // triggers the error.
            if (requested != alreadyEmitted) {
                this.emitted = 1 + alreadyEmitted;
                reason.emitNext(value);
                return;
            }
            cancel();
            reason.onError(new MissingBackpressureException("PublishSubject: could not emit value due to lack of requests"));
        }
    }

    @Override
    public final void complete() {
        if (get() != Long.MIN_VALUE) {
            this.child.complete();
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (get() != Long.MIN_VALUE) {
            this.child.onError(t);
        }
    }

    @Override
    public final void request(long n) {
        if (n < 0) {
            // A negative amount is reported and the demand stays unchanged; zero is ignored.
            ErrorReporter.report(StringUtils3.concatLong(n, "n >= 0 required but it was "));
        } else if (n != 0) {
            long current;
            long update;
            do {
                current = get();
                // A cancelled subscription takes no further demand, and the loop retries whenever
                // another thread changed the counter between get and compareAndSet.
                if (current == Long.MIN_VALUE) {
                    return;
                }
                // Example: current 5 and n equal to Long.MAX_VALUE wrap to a negative sum, so
                // demand is capped instead.
                update = current + n;
                // Cap at Long.MAX_VALUE on overflow.
                if (update < 0) {
                    update = Long.MAX_VALUE;
                }
            } while (!compareAndSet(current, update));
        }
    }
}
