/*
 * Immutable pair of int indices where start is non-negative and end is at least start. It has
 * value equality and a readable text form.
 */
package unnamed;

public final class Interval2 {
    public final int start;
    public final int end;

    public Interval2(int start, int end) {
        this.start = start;
        this.end = end;
        // The fields are assigned before validation, and a failed check raises an illegal-argument
        // error through the helper. Interval(3, 3) is accepted as empty, while Interval(5, 2) is
        // rejected.
        if (!(start >= 0)) {
            ExceptionThrowers.throwIllegalArgument("negative start index");
        }
        if (!(end >= start)) {
            ExceptionThrowers.throwIllegalArgument("end index greater than start");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Interval2)) {
            return false;
        }
        Interval2 interval2 = (Interval2) o;
        if (start != interval2.start) return false;
        return end == interval2.end;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so start 2 and end 5 give 2*31+5 = 67.
        int resultHash = Integer.hashCode(start);
        resultHash = resultHash * 31 + Integer.hashCode(end);

        return resultHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Interval(start=");
        builder.append(this.start);
        builder.append(", end=");
        // The helper completes the text with end and ')', as in Interval(start=2, end=5).
        return StringBuilders.finish(builder, this.end, ')');
    }
}
