package unnamed;

/**
 * A closed span [start, end] of whole seconds, as stored in the interval red-black tree
 * (RedBlackTreeSet / IntervalTreeNode). Intervals order by start, then by end.
 */
public final class Interval implements Comparable<Interval> {
    public final int start;
    public final int end;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int compareTo(Interval other) {
        if (start != other.start) {
            return start < other.start ? -1 : 1;
        }
        return Integer.compare(end, other.end);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Interval)) {
            return false;
        }
        Interval other = (Interval) o;
        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return start * 31 + end;
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + "]";
    }
}
