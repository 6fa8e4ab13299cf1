/*
 * Value pair of a frame's start and duration, compared and hashed field by field.
 */
package unnamed;

public final class SlowFrame {
    public final long duration;
    public final long start;

    public SlowFrame(long start, long duration) {
        super();
        this.start = start;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof SlowFrame)) {
            return false;
        }
        if(this.start != ((SlowFrame)obj).start) {
            return false;
        }
        return this.duration == ((SlowFrame)obj).duration;
    }

    @Override
    public int hashCode() {
        int i = Long.hashCode(this.start);
        // Combines as 31 times hash(start) plus hash(duration); for example, start 1 and duration
        // 2 give 31 + 2 = 33.
        return Long.hashCode(this.duration) + i * 0x1F;
    }

    @Override
    public String toString() {
        // Yields text of the form SlowFrame(start=..., duration=...).
        StringBuilder sb = TextBuilders.startWithLong("SlowFrame(start=", this.start, ", duration=");
        return TextBuilders.appendAndFinish(sb, this.duration, ')');
    }
}
