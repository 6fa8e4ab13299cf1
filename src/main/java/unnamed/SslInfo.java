/*
 * Value pair of a duration and a start time, with equality on both fields.
 */
package unnamed;

public final class SslInfo {
    public final long duration;
    public final long start;

    public SslInfo(long duration, long start) {
        this.duration = duration;
        this.start = start;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SslInfo)) {
            return false;
        }
        SslInfo other = (SslInfo) obj;
        if (this.duration != other.duration) {
            return false;
        }
        return this.start == other.start;
    }

    public final int hashCode() {
        // Combines both fields, with the duration weighted by 31; for example, duration 1 and
        // start 2 give 2 + 31 = 33.
        return Long.hashCode(this.start) + (Long.hashCode(this.duration) * 31);
    }

    public final String toString() {
        StringBuilder sb = TextBuilders.startWithLong("Ssl(duration=", this.duration, ", start=");
        return TextBuilders.appendAndFinish(sb, this.start, ')');
    }
}
