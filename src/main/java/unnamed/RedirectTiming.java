/*
 * A value pair holding a redirect's start and duration, compared field by field.
 */
package unnamed;

public final class RedirectTiming {

    public final long start;

    public final long duration;

    /**
     * Parameter order: duration comes first and start second.
     */
    public RedirectTiming(long duration, long start) {
        this.duration = duration;
        this.start = start;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RedirectTiming)) {
            return false;
        }
        RedirectTiming redirectTiming = (RedirectTiming) obj;
        if (this.duration != redirectTiming.duration) {
            return false;
        }
        return this.start == redirectTiming.start;
    }

    @Override
    public final int hashCode() {
        // Equal objects hash alike; for example, start 2 and duration 3 hash to 2 + 3*31 = 95.
        return Long.hashCode(this.start) + (Long.hashCode(this.duration) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder r = TextBuilders.startWithLong("Redirect(duration=", this.duration, ", start=");
        return TextFormat.endWithLong(this.start, ")", r);
    }
}
