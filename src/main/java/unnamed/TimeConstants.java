/*
 * Holds a zero count and a packed Compose Constraints value with zero minimums and
 * Integer.MAX_VALUE maximums, which Compose treats as unbounded width and height.
 */
package unnamed;

public abstract class TimeConstants {
    public static final int zeroCount;
    public static final long durationNanos;

    static {
        zeroCount = 0;
        durationNanos = androidx.compose.ui.unit.ConstraintsKt.Constraints(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
    }
}
