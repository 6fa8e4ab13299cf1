// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: on pause, keeps the paused activity's screen as the delegate's last screen, with the time.
package unnamed;

public final class ScreenPauseTask implements Runnable {
    private final ScreenTracker delegate;
    private final MeasurementScreen screen;
    private final long elapsedRealtime;

    public ScreenPauseTask(ScreenTracker delegate, MeasurementScreen screen, long elapsedRealtime) {
        this.delegate = delegate;
        this.screen = screen;
        this.elapsedRealtime = elapsedRealtime;
    }

    @Override
    public void run() {
        delegate.lastScreen = screen;
        delegate.lastMarkedAt = elapsedRealtime;
    }
}
