/*
 * Passes a task's outcome to RemoteConfigManager: a failure goes to its static a with the
 * exception, and a success goes to its static b with the result as a Boolean.
 */
package unnamed;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigListener implements SuccessListener, FailureListener {
    public final RemoteConfigManager manager;

    public RemoteConfigListener(RemoteConfigManager remoteConfigManager) {
        this.manager = remoteConfigManager;
    }

    @Override
    public void onFailure(Exception exc) {
        RemoteConfigManager.a(this.manager, exc);
    }

    @Override
    public void onSuccess(Object obj) {
        // The success value must be a Boolean or null, otherwise the cast throws
        // ClassCastException.
        RemoteConfigManager.b(this.manager, (Boolean) obj);
    }
}
