/*
 * An item count paired with a thumbs value; count() reports the count, while equality, hashing and
 * the text form use both.
 */
package unnamed;

public final class Thumbs extends ItemCounter {
    public final int thumbs;
    public final int count;

    public Thumbs(int thumbs, int count) {
        this.thumbs = thumbs;
        this.count = count;
    }

    @Override
    public final int count() {
        return this.count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Thumbs)) {
            return false;
        }
        Thumbs other = (Thumbs) obj;
        // Both fields must match; the same count with different thumbs is unequal.
        if (this.thumbs != other.thumbs || this.count != other.count) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // E.g. thumbs 2 and count 5 hash to 2*31+5 = 67.
        return Integer.hashCode(this.count) + (Integer.hashCode(this.thumbs) * 31);
    }

    public final String toString() {
        // Prints, e.g., Thumbs(thumbs=2, count=5).
        return ReadingFilter.joinTwoInts(this.thumbs, "Thumbs(thumbs=", ", count=", this.count, ")");
    }
}
