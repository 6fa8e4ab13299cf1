/*
 * Wraps a pivot point packed into one long, with static helpers that work on the raw packed value;
 * center is the pivot at half width and half height.
 */
package unnamed;

public final class TransformOrigin {

    public static final int stability = 0;

    public static final long center = androidx.compose.ui.graphics.TransformOriginKt.TransformOrigin(0.5f, 0.5f);

    public final long packedValue;

    public TransformOrigin(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean equalsPacked(long packedValue, long other) {
        return packedValue == other;
    }

    // The pivot's x fraction is stored in the upper 32 bits
    public static final float pivotFractionX(long packedValue) {
        // Shifting right by 32 keeps the high word, the cast drops the rest, and the bits are read
        // as a float, for example 0.5f for center.
        return Float.intBitsToFloat((int) (packedValue >> 32));
    }

    public static String describe(long packedValue) {
        return "TransformOrigin(packedValue=" + packedValue + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransformOrigin) {
            // Equality and hashing use only the packed bits.
            return this.packedValue == ((TransformOrigin) obj).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return describe(this.packedValue);
    }
}
