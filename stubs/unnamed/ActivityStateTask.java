// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: passes an activity's creation (with its saved state) to the client's measurement side,
// or asks it for the state to save and hands that to a ResultWaiter.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityStateTask extends ClientTask {
    private final Activity activity;
    private final Bundle savedState;
    private final ResultWaiter waiter;

    public ActivityStateTask(Object owner, Bundle savedState, Activity activity) {
        this.activity = activity;
        this.savedState = savedState;
        this.waiter = null;
    }

    public ActivityStateTask(Object owner, Activity activity, ResultWaiter waiter) {
        this.activity = activity;
        this.savedState = null;
        this.waiter = waiter;
    }

    @Override
    protected void runOn(MeasurementClient client) {
        Application.ActivityLifecycleCallbacks service = client.service;
        if (waiter == null) {
            if (service != null) {
                service.onActivityCreated(activity, savedState);
            }
            return;
        }
        Bundle outState = null;
        if (service != null) {
            outState = new Bundle();
            service.onActivitySaveInstanceState(activity, outState);
        }
        waiter.offer(outState);
    }
}
