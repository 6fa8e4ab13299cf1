// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: one screen as screen tracking records it (id, name, the screen it was reached from).
package unnamed;

public final class MeasurementScreen {
    public final long id;
    public final String name;
    public final String referrerName;
    /** Class name of the activity showing it, set when it becomes the current screen. */
    public volatile String screenClass;
    public volatile boolean manual;

    public MeasurementScreen(long id, String name, String referrerName) {
        this.id = id;
        this.name = name;
        this.referrerName = referrerName;
    }
}
