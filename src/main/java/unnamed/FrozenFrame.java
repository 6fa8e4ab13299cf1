/*
 * Value type wrapping one long count; equality, hashing and text form all depend on that count
 * alone.
 */
package unnamed;

public final class FrozenFrame {

    public final long count;

    public FrozenFrame(long count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FrozenFrame))
            return false;
        else {
            FrozenFrame frozenFrame = (FrozenFrame) obj;
            // Two frames are equal exactly when their counts match, which keeps equals consistent
            // with hashCode.
            if (this.count != frozenFrame.count)
                return false;
            else
                return true;
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so equal counts hash equally. For example,
        // a count of 5 hashes to 5.
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.concat("FrozenFrame(count=", this.count, ")");
    }
}
