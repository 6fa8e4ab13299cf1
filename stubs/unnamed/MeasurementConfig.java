// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: the measurement settings, as given by whoever creates the measurement core.
package unnamed;

public final class MeasurementConfig {
    private final boolean screenTrackingEnabled;

    public MeasurementConfig(boolean screenTrackingEnabled) {
        this.screenTrackingEnabled = screenTrackingEnabled;
    }

    public boolean isScreenTrackingEnabled() {
        return screenTrackingEnabled;
    }
}
