/*
 * Forwards items from an inner source to a CountingParent's downstream, takes one from the
 * parent's shared requested counter per item, and pulls one more item each time. The done flag
 * lets completion or error be reported only once, as a notification on the parent's channel after
 * unsubscribing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class CountingSubscriber extends SubscriberBase {
    public final CountingParent parent;
    public boolean done;

    public CountingSubscriber(final CountingParent parent) {
        this.parent = parent;
    }

    public final void onNext(final Object o) {
        final AtomicLong requested = this.parent.requested;
        if (!this.done) {
            this.parent.downstream.onNext(o);
            long value;
            // Compare-and-set retry that subtracts one, so 5 becomes 4; Long.MAX_VALUE means
            // unbounded demand and is left as is.
            do {
                value = requested.get();
            } while (value != Long.MAX_VALUE && !requested.compareAndSet(value, value - 1L));
            ((Upstream) this.parent.upstream).request(1L);
        }
    }

    public final void onSubscribe(final DemandRequester producer) {
        ((Upstream) this.parent.upstream).setProducer(producer);
    }

    public final void onCompleted() {
        if (!this.done) {
            this.done = true;
            this.unsubscribe();
            ((ServiceChannel) this.parent.channel).send(Notification2.COMPLETED);
        }
    }

    public final void onError(final Throwable t) {
        if (!this.done) {
            this.done = true;
            this.unsubscribe();
            ((ServiceChannel) this.parent.channel).send(new Notification2(2, t));
        }
    }
}
