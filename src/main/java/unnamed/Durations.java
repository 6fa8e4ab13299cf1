package unnamed;

public abstract class Durations {

    /**
     * Both values are computed once at class load, from counts of 1 and 5 minutes.
     */
    public static final long ONE_MINUTE;

    public static final long FIVE_MINUTES;

    static {
        DurationCompanion companion = DurationValue.Companion;
        TimeUnit2 unit = TimeUnit2.MINUTES;
        ONE_MINUTE = CoroutineLauncher.toDuration(1, unit);
        FIVE_MINUTES = CoroutineLauncher.toDuration(5, unit);
    }
}
