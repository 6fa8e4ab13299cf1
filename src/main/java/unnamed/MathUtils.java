package unnamed;

/**
 * Rounding, clamping and interpolation helpers shared by the UI and player code.
 */
public final class MathUtils {
    /** Size in dp of a radio button's outer circle; drawing code halves it for the radius. */
    public static final float baseSize = 20.0f;

    private MathUtils() {
    }

    /** Rounds half up to the nearest int; NaN has no nearest int and throws. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) Math.round(value);
    }

    public static long roundToLong(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /** Rounds to the nearest whole number, ties to the even one. */
    public static float round(float value) {
        return (float) Math.rint(value);
    }

    public static float roundToNearest(float value) {
        return (float) Math.rint(value);
    }

    /** The value at fraction between start (0) and stop (1). */
    public static float lerp(float start, float stop, float fraction) {
        return start + (stop - start) * fraction;
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static long clamp(long value, long min, long max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float constrain(float value, float min, float max) {
        return clamp(value, min, max);
    }
}
