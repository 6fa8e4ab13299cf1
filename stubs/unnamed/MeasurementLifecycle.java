// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: the component that the activity lifecycle callbacks (listener kind 4) report to.
package unnamed;

public final class MeasurementLifecycle extends MeasurementComponent {
    public MeasurementLifecycle(AppMeasurementImpl service) {
        super(service);
    }
}
