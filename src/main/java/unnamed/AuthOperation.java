/*
 * Base for a pending operation tied to a client, a request code and an argument bundle. It starts
 * active and unfinished, and subclasses decide readiness and handle the ConnectionStatus result.
 */
package unnamed;

import android.os.Bundle;
import androidx.lifecycle.ViewModel;

public abstract class AuthOperation {
    public final ViewModel client;
    public final ViewModel callbackClient;
    public Boolean active;
    public boolean finished;
    public final int requestCode;
    public final Bundle args;

    public AuthOperation(final ViewModel client, final int requestCode, final Bundle args) {
        this.client = client;
        // callbackClient starts as the very same object as client.
        this.callbackClient = client;
        this.active = Boolean.TRUE;
        this.finished = false;
        this.requestCode = requestCode;
        this.args = args;
    }

    public abstract boolean isReady();

    public abstract void onResult(final ConnectionStatus p0);
}
