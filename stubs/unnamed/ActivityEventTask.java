// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: passes one activity event to the client's measurement side: 0 started, 1 resumed,
// 2 paused, 3 stopped, 4 destroyed.
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityEventTask extends ClientTask {
    private final Activity activity;
    private final int event;

    public ActivityEventTask(Object owner, Activity activity, int event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    protected void runOn(MeasurementClient client) {
        Application.ActivityLifecycleCallbacks service = client.service;
        if (service == null) {
            return;
        }
        switch (event) {
            case 0:
                service.onActivityStarted(activity);
                break;
            case 1:
                service.onActivityResumed(activity);
                break;
            case 2:
                service.onActivityPaused(activity);
                break;
            case 3:
                service.onActivityStopped(activity);
                break;
            default:
                service.onActivityDestroyed(activity);
                break;
        }
    }
}
