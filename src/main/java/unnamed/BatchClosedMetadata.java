/*
 * Immutable value that pairs a batch's last-use time in milliseconds with its event count,
 * compared, hashed and printed field by field.
 */
package unnamed;

public final class BatchClosedMetadata {

    public final long lastTimeWasUsedInMs;

    public final long eventsCount;

    public BatchClosedMetadata(long lastTimeWasUsedInMs, long eventsCount) {
        super();
        this.lastTimeWasUsedInMs = lastTimeWasUsedInMs;
        this.eventsCount = eventsCount;
    }

    @Override
    public final boolean equals(Object other) {
        // Starts as true so the identity check and the all-fields-match path share one return
        // value.
        boolean eq;
        eq = true;
        if (this == other) {
            return eq;
        }
        if (!(other instanceof BatchClosedMetadata)) {
            return false;
        }
        BatchClosedMetadata metadata = (BatchClosedMetadata) other;
        if (this.lastTimeWasUsedInMs != metadata.lastTimeWasUsedInMs) {
            return false;
        }
        if (this.eventsCount != metadata.eventsCount) {
            return false;
        }
        return eq;
    }

    @Override
    public final int hashCode() {
        // Combines both fields as 31 * hash(time) + hash(count), consistent with equals; for
        // example, (1, 2) gives 31 * 1 + 2 = 33.
        return Long.hashCode(this.lastTimeWasUsedInMs) * 31 + Long.hashCode(this.eventsCount);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        stringBuilder.append("BatchClosedMetadata(lastTimeWasUsedInMs=");
        stringBuilder.append(this.lastTimeWasUsedInMs);
        stringBuilder.append(", eventsCount=");
        stringBuilder.append(this.eventsCount);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
