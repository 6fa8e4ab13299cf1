package unnamed;

/**
 * The app's clock for measuring durations: monotonic time since boot, so changes to the wall clock
 * do not affect what is measured. DefaultPlatformHooks reads it from SystemClock; AppComponent
 * hands it to the API client, the response cache, the analytics tracker and the performance
 * trackers.
 */
public interface ElapsedClock {
    long elapsedRealtime();
}
