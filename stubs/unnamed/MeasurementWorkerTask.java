// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: a task that needs the measurement core; the MeasurementWorker that runs it hands it over.
package unnamed;

public abstract class MeasurementWorkerTask implements Runnable {
    volatile AppMeasurementImpl host;

    protected abstract void runIn(AppMeasurementImpl host);

    @Override
    public final void run() {
        runIn(host);
    }
}
