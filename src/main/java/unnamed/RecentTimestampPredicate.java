/*
 * Tests whether a resource context's timestamp comes less than 100 ms after its previous one.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class RecentTimestampPredicate implements TimestampPredicate {

    /**
     * The threshold is held in nanoseconds, so 100 ms becomes 100000000.
     */
    public final long thresholdNanos = TimeUnit.MILLISECONDS.toNanos(100);

    @Override
    public final boolean test(NetworkSettledResourceContext context) {
        Number lastTimestamp = context.lastTimestamp;
        // A missing previous timestamp gives false. With lastTimestamp 0 and timestamp 50000000,
        // the gap is under the threshold, so the result is true.
        if (lastTimestamp != null && context.timestamp - lastTimestamp.longValue() < this.thresholdNanos) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        Class<?> cls = null;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            cls = obj.getClass();
        }
        // Equality needs the exact class and the same threshold.
        if (!RecentTimestampPredicate.class.equals(cls)) {
            return false;
        }
        return this.thresholdNanos == ((RecentTimestampPredicate) obj).thresholdNanos;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.thresholdNanos);
    }
}
