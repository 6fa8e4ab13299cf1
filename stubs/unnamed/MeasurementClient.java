// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: the app-side measurement client (listener kind 3): runs the queued activity events in
// order on its own thread and hands them to the measurement's lifecycle callbacks.
package unnamed;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementClient {
    /** The measurement side the events go to (e.g. a kind-4 ActivityLifecycleListener); null drops them. */
    public volatile Application.ActivityLifecycleCallbacks service;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        java.lang.Thread thread = new java.lang.Thread(task, "Measurement Client");
        thread.setDaemon(true);
        return thread;
    });

    public MeasurementClient(Application.ActivityLifecycleCallbacks service) {
        this.service = service;
    }

    public void enqueue(Runnable task) {
        if (task instanceof ClientTask) {
            ((ClientTask) task).client = this;
        }
        executor.execute(task);
    }
}
