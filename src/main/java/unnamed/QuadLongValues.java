/*
 * Holds four long values with copy, equality and hashing. Equality compares each pair through
 * ColorSpec.equalsColor, while hashing folds the raw longs.
 */
package unnamed;

public final class QuadLongValues {

    public final long first;

    public final long second;

    public final long third;

    public final long fourth;

    public QuadLongValues(final long first, final long second, final long third, final long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Any argument equal to 16 keeps the current field, so copy(16, 5, 16, 16) changes only
     * second. A real value of 16 cannot be set through this method.
     */
    public final QuadLongValues copy(long first, long second, long third, long fourth) {
        if (first == 16L) {
            first = this.first;
        }
        if (second == 16L) {
            second = this.second;
        }
        if (third == 16L) {
            third = this.third;
        }
        if (fourth == 16L) {
            fourth = this.fourth;
        }
        return new QuadLongValues(first, second, third, fourth);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof QuadLongValues)) {
            return false;
        }
        QuadLongValues quad = (QuadLongValues)o;
        // Fields are compared in order, and the first mismatch returns false.
        if (!ColorSpec.equalsColor(this.first, quad.first)) {
            return false;
        }
        if (!ColorSpec.equalsColor(this.second, quad.second)) {
            return false;
        }
        if (!ColorSpec.equalsColor(this.third, quad.third)) {
            return false;
        }
        if (!ColorSpec.equalsColor(this.fourth, quad.fourth)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int seed = ColorSpec.SEED;
        Object companion = UnsignedLong.Companion;

        // Starts with the hash of first times 31. It folds in second and third through
        // EnumNames.combine with 31, then adds the hash of fourth with no final multiply.
        int result = Long.hashCode(this.first) * 31;
        result = EnumNames.combine(result, 31, this.second);
        result = EnumNames.combine(result, 31, this.third);
        return result + Long.hashCode(this.fourth);
    }
}
