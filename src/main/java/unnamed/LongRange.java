/*
 * Closed range of long values from first to last, inclusive at both ends. A range is empty when
 * first exceeds last, and all empty ranges compare equal and hash to -1.
 */
package unnamed;

public final class LongRange extends LongProgression {
    public static final Companion COMPANION = new Companion(null);

    public final boolean contains(long value) {
        // Both ends count: 3..5 contains 3 and 5, but not 6.
        return this.first <= value && value <= this.last;
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LongRange) {
            // Two empty ranges are equal whatever their bounds, e.g. 5..1 equals 9..2.
            if (!this.isEmpty() || !((LongRange)other).isEmpty()) {
                LongRange that = (LongRange)other;
                if (this.first != that.first || this.last != that.last) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each bound is folded to 32 bits by XOR with its high half, and the two results are
        // combined as 31 * first + last.
        return this.isEmpty() ? -1 : (int)(31L * (this.first ^ this.first >>> 32) + (this.last ^ this.last >>> 32));
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive);
    }
}
