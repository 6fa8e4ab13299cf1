package unnamed;

public abstract class TimeConstants {
    public static final int zeroCount;
    public static final long durationNanos;

    static {
        zeroCount = 0;
        durationNanos = ConstraintFactory.constraintsOf(0, 0, 0, 0, 15);
    }
}
