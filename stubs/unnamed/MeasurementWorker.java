// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: the measurement worker, one background thread that runs the posted tasks in order.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementWorker {
    private final AppMeasurementImpl host;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        java.lang.Thread thread = new java.lang.Thread(task, "Measurement Worker");
        thread.setDaemon(true);
        return thread;
    });

    public MeasurementWorker(AppMeasurementImpl host) {
        this.host = host;
    }

    public void post(Runnable task) {
        if (task instanceof MeasurementWorkerTask) {
            ((MeasurementWorkerTask) task).host = host;
        }
        executor.execute(task);
    }
}
