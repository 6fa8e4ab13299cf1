// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: adds up the time the app spends in the foreground (SessionTimerTask feeds it).
package unnamed;

public final class MeasurementSessionTracker extends MeasurementComponent {
    /** elapsedRealtime when the app came to the foreground, -1 while in the background. */
    public long foregroundSince = -1L;
    public long engagedMillis;

    public MeasurementSessionTracker(AppMeasurementImpl service) {
        super(service);
    }
}
