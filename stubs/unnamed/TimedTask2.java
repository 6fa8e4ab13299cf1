// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: stamps a component with the time of its last event.
package unnamed;

public final class TimedTask2 implements Runnable {
    private final MeasurementComponent target;
    private final long elapsedRealtime;

    public TimedTask2(MeasurementComponent target, long elapsedRealtime) {
        this.target = target;
        this.elapsedRealtime = elapsedRealtime;
    }

    @Override
    public void run() {
        target.lastMarkedAt = elapsedRealtime;
    }
}
