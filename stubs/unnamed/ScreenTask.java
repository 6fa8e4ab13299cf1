// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: logs a screen change on the worker: kind 0 the screen put back on resume, kind 1 a new
// activity resumed.
package unnamed;

public final class ScreenTask implements Runnable {
    private final ScreenTracker delegate;
    private final int kind;

    public ScreenTask(ScreenTracker delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void run() {
        MeasurementScreen screen = delegate.currentScreen;
        String name = screen == null ? null : screen.name;
        delegate.service.logger.verboseLog.logValue(name, kind == 0 ? "Screen restored" : "Activity changed, screen");
    }
}
