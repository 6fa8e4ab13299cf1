/*
 * An immutable pair of an int and a boolean, with value equality; DEFAULT is (0, false).
 */
package unnamed;

public final class FlagPair {
    public static final FlagPair DEFAULT = new FlagPair(0, false);
    public final int value;
    public final boolean hasPrev;

    public FlagPair(int value, boolean hasPrev) {
        this.value = value;
        this.hasPrev = hasPrev;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An exact class match is required, so an instance of a subclass is never equal.
        if (other != null && FlagPair.class == other.getClass()) {
            FlagPair flagPair = (FlagPair) other;
            if (this.value == flagPair.value && this.hasPrev == flagPair.hasPrev) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The value is shifted left one bit and the flag is added as the lowest bit. For example,
        // (3, true) gives 6 + 1 = 7.
        return (this.value << 1) + (this.hasPrev ? 1 : 0);
    }
}
