/*
 * Immutable pair of a long timestamp and a double score.
 */
package unnamed;

public final class TimestampedValue {
    public final long timestamp;
    public final double score;

    public TimestampedValue(long timestamp, double score) {
        this.timestamp = timestamp;
        this.score = score;
    }
}
