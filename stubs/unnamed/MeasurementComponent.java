// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: a component of the measurement core; TimedTask2 stamps the time of its last event.
package unnamed;

public class MeasurementComponent {
    public final AppMeasurementImpl service;
    /** elapsedRealtime of the last event posted for this component, -1 before any. */
    public volatile long lastMarkedAt = -1L;

    public MeasurementComponent(AppMeasurementImpl service) {
        this.service = service;
    }
}
