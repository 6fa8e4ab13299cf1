/*
 * One- and five-minute kotlin.time durations, computed once at class load and held as long values.
 */
package unnamed;

public abstract class Durations {

    public static final long ONE_MINUTE;

    public static final long FIVE_MINUTES;

    static {
        kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.MINUTES;
        ONE_MINUTE = kotlin.time.DurationKt.toDuration(1, unit);
        FIVE_MINUTES = kotlin.time.DurationKt.toDuration(5, unit);
    }
}
