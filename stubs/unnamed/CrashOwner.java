// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: what a CrashReporter reports for: the measurement core whose log takes the crash.
package unnamed;

public final class CrashOwner {
    /** The AppMeasurementImpl. */
    public final Object appMeasurementProvider;

    public CrashOwner(Object appMeasurementProvider) {
        this.appMeasurementProvider = appMeasurementProvider;
    }
}
