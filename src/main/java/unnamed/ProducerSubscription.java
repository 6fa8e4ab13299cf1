/*
 * Subscription that a SubjectParent hands to one subscriber. request adds demand to the requested
 * counter and asks the parent's Drainer to deliver, while dispose removes this subscription from
 * the parent.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class ProducerSubscription extends AtomicInteger implements s4d, Disposable2 {
    public Object[] listenerSnapshotView;
    public final c3g subscriber;
    public int subscriberIndex;
    public int bufferOffset;
    public final SubjectParent parent;
    public final AtomicLong requested = new AtomicLong();

    public ProducerSubscription(SubjectParent subjectParent, c3g subscriber) {
        this.subscriber = subscriber;
        this.parent = subjectParent;
    }

    @Override
    public final boolean isDisposed() {
        return this.subscriber.d.e;
    }

    @Override
    public final void dispose() {
        this.parent.remove(this);
    }

    @Override
    public final void request(long amount) {
        // Zero is ignored. A negative amount is reported through ErrorReporter instead of being
        // thrown and adds no demand.
        if (amount > 0) {
            MiscUtils.getAndAddSaturated(this.requested, amount);
            ((Drainer) this.parent.state).drain(this);
            return;
        }
        if (amount < 0) {
            ErrorReporter.report(q87.k(amount, "n >= required but it was "));
        }
    }
}
