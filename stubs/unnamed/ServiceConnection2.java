// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: the connection to the measurement service: holds the service while bound.
package unnamed;

public final class ServiceConnection2 {
    public final AppMeasurementImpl owner;
    /** The bound service; null while not connected. */
    public volatile MeasurementService service;

    public ServiceConnection2(AppMeasurementImpl owner) {
        this.owner = owner;
    }

    public void unbind() {
        service = null;
    }
}
