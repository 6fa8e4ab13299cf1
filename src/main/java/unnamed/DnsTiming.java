/*
 * Immutable value pairing a duration with a start value, compared, hashed and printed by both
 * fields.
 */
package unnamed;

public final class DnsTiming {
    public final long duration;

    public final long start;

    public DnsTiming(long duration, long startTimeMs) {
        this.duration = duration;
        this.start = startTimeMs;
    }

    @Override
    public final String toString() {
        // Renders as Dns(duration=D, start=S), for example Dns(duration=12, start=1000).
        StringBuilder sb = new StringBuilder("Dns(duration=");
        sb.append(this.duration);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(duration) + hash(start), which agrees with equals comparing both
        // fields.
        int value = Long.hashCode(this.duration) * 31;
        return value + Long.hashCode(this.start);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DnsTiming)) {
            return false;
        }
        DnsTiming otherTiming = (DnsTiming) other;
        if (this.duration != otherTiming.duration) {
            return false;
        }
        return this.start == otherTiming.start;
    }
}
