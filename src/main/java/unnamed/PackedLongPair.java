/*
 * Immutable pair of two longs with a shared ZERO instance.
 */
package unnamed;

public final class PackedLongPair {
    public final long first;
    public final long second;
    public static final PackedLongPair ZERO;

    static {
        final PackedLongPair pair = new PackedLongPair(0L, 0L);
        ZERO = pair;
    }

    public PackedLongPair(final long first, final long second) {
        super();
        this.first = first;
        this.second = second;
    }

    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PackedLongPair)) {
            return false;
        }
        final PackedLongPair packedLongPair = (PackedLongPair) other;
        // first is compared through Flags.matches, and second with plain ==.
        if (!Flags.matches(this.first, packedLongPair.first)) {
            return false;
        }
        return this.second == packedLongPair.second;
    }

    public final int hashCode() {
        // Uses the usual 31 multiplier: 31 × hash(first) + hash(second).
        return Long.hashCode(this.second) + Long.hashCode(this.first) * 31;
    }
}
