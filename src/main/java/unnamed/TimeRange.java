/*
 * Immutable time span holding start, end and duration in milliseconds. Ordering uses only the
 * start, while equality and hashing use all three fields.
 */
package unnamed;

import java.util.Objects;

public final class TimeRange
implements Comparable {

    public final long startMillis;

    public final long endMillis;

    public final long durationMillis;

    public TimeRange(final long startMillis, final long endMillis, final long durationMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.durationMillis = durationMillis;
    }

    @Override
    public final int compareTo(final Object o) {
        // Any argument that is not a TimeRange throws ClassCastException here.
        final TimeRange timeRange = (TimeRange)o;
        // Ranges with the same start compare as 0 even when they differ elsewhere: (1000, 2000,
        // 1000) and (1000, 5000, 4000) both give 0, so a TreeSet ordered this way keeps only one
        // of them.
        return Long.compare(this.startMillis, timeRange.startMillis);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeRange)) {
            return false;
        }
        final TimeRange timeRange = (TimeRange)o;
        return this.startMillis == timeRange.startMillis && this.endMillis == timeRange.endMillis && this.durationMillis == timeRange.durationMillis;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the three longs into a new array on every call.
        return Objects.hash(this.startMillis, this.endMillis, this.durationMillis);
    }
}
