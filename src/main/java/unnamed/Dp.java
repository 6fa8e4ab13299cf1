/*
 * Wraps a float dimension in density-independent pixels and prints NaN as unspecified. Equality
 * uses Float.compare, while the ordering treats NaN as equal to any value.
 */
package unnamed;

/**
 * A dimension value in density-independent pixels.
 */
public final class Dp implements Comparable {

    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        return compare(this.value, ((Dp) obj).value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Dp) {
            // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which agrees with
            // Float.hashCode.
            return Float.compare(this.value, ((Dp) obj).value) == 0;
        }
        return false;
    }


    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return formatDp(this.value);
    }

    // NaN values compare as equal to anything.
    public static int compare(float a, float b) {
        // For example, compare(NaN, 2f) is 0, while compare(1f, 2f) is -1.
        if (Float.isNaN(a) || Float.isNaN(b)) {
            return 0;
        }
        return Float.compare(a, b);
    }

    public static final boolean equalValues(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static String formatDp(float value) {
        if (Float.isNaN(value)) {
            return "Dp.Unspecified";
        }
        return value + "";
    }
}
