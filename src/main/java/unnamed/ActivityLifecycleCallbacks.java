/*
 * Contract for attaching to an activity with an executor host, then detaching.
 */
package unnamed;

import android.app.Activity;

public interface ActivityLifecycleCallbacks {
    void attach(Activity activity, ExecutorHost executorHost);

    void detach(Activity activity);
}
