/*
 * Pushes an iterator's elements to a subscriber under request-based backpressure, using the
 * AtomicLong value it extends as the outstanding demand. A request of Long.MAX_VALUE on an idle
 * subscription switches to an unbounded loop; smaller positive requests add to the demand, and
 * only the call that raises it from 0 runs the emission loop, so requests arriving meanwhile are
 * served by that loop. Emission stops as soon as the subscriber's subscriptions are unsubscribed,
 * an iterator call throws, which is reported through AppContainer.reportError, or hasNext turns
 * false, which sends onCompleted.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Subscribes to an iterator and responds to backpressure.
 *
 * @param <T> the list item type
 */
public final class IteratorSubscription<T> extends AtomicLong implements DemandRequester {

    /**
     * Its subscriptions.unsubscribed flag is checked before every next() and again after every
     * onNext.
     */
    public final ItemSubscriber subscriber;
    public final Iterator<? extends T> iterator;

    public IteratorSubscription(ItemSubscriber subscriber, Iterator<? extends T> iterator) {
        this.subscriber = subscriber;
        this.iterator = iterator;
    }

    @Override
    public final void request(long n) {
        // In unbounded mode the running loop already emits everything, so any further request is
        // ignored.
        if (get() == Long.MAX_VALUE) {
            return;
        }
        else if (n == Long.MAX_VALUE && compareAndSet(0, Long.MAX_VALUE)) {
            // Reached only when compareAndSet moved the demand from 0 to Long.MAX_VALUE; if a
            // bounded drain was active the compareAndSet fails and the request falls through to
            // the saturating add below.
            final ItemSubscriber subscriber = this.subscriber;
            final Iterator<? extends T> iter = this.iterator;
            while (true) {
                if (subscriber.subscriptions.unsubscribed) {
                    return;
                }
                T next = null;
                try {
                    // next() is called before hasNext(), so the iterator must hold at least one
                    // element when the first request arrives.
                    next = iter.next();
                } catch (final Throwable e) {
                    AppContainer.reportError(e, subscriber);
                    return;
                }
                subscriber.onNext(next);
                // onNext may unsubscribe, so the flag is checked again before touching the
                // iterator.
                if (subscriber.subscriptions.unsubscribed) {
                    return;
                }
                boolean b;
                try {
                    b = iter.hasNext();
                } catch (final Throwable e) {
                    AppContainer.reportError(e, subscriber);
                    return;
                }
                if (!b) {
                    if (!subscriber.subscriptions.unsubscribed) {
                        subscriber.onCompleted();
                    }
                    return;
                }
            }
        }
        else if (n > 0 && MiscUtils.getAndAddSaturated(this, n) == 0) {
            // Example: request(3) while idle starts this loop; if onNext calls request(2) the
            // demand rises to 5 but that call does not enter the loop, and this loop sends the
            // extra 2.
            final ItemSubscriber subscriber = this.subscriber;
            final Iterator<? extends T> iter = this.iterator;
            long requests = n;
            long objectsEmittedThisRequest = 0;
            while (true) {
                // Counts emissions against the demand last read; the count is raised only after
                // hasNext confirms more elements, so the final element ends with onCompleted
                // instead.
                while (objectsEmittedThisRequest != requests) {
                    if (subscriber.subscriptions.unsubscribed) {
                        return;
                    }
                    T next = null;
                    try {
                        next = iter.next();
                    } catch (final Throwable e) {
                        AppContainer.reportError(e, subscriber);
                        return;
                    }
                    subscriber.onNext(next);
                    if (subscriber.subscriptions.unsubscribed) {
                        return;
                    }
                    boolean b;
                    try {
                        b = iter.hasNext();
                    } catch (final Throwable e) {
                        AppContainer.reportError(e, subscriber);
                        return;
                    }
                    if (!b) {
                        if (!subscriber.subscriptions.unsubscribed) {
                            subscriber.onCompleted();
                        }
                        return;
                    }
                    objectsEmittedThisRequest++;
                }

                // Re-reads the demand; continuing the example, get() returns 5, which differs from
                // the 3 emitted, so the inner loop runs on until 5 have been sent.
                requests = get();
                if (objectsEmittedThisRequest == requests) {
                    // Once the emitted count matches the demand it is handed to
                    // decrementRequested, and the returned value is taken as the demand still
                    // left; 0 ends the loop, anything else starts a new count.
                    requests = MiscUtils.decrementRequested(this, objectsEmittedThisRequest);
                    if (requests == 0) {
                        // we're done emitting the number requested so
                        // return
                        return;
                    } else {
                        // reset to emit another
                        // objectsEmittedThisRequest for this demand request
                        objectsEmittedThisRequest = 0;
                    }
                }
            }
        }
    }
}
