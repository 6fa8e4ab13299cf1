// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: a task that needs the measurement client; the client that runs it hands itself over.
package unnamed;

public abstract class ClientTask implements Runnable {
    volatile MeasurementClient client;

    protected abstract void runOn(MeasurementClient client);

    @Override
    public final void run() {
        runOn(client);
    }
}
