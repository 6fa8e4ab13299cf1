/*
 * Tracks one client process by name, uid and pid, along with a map of subscriptions and an
 * observer. When the process's binder dies, work is posted to the host's handler instead of being
 * done inside the callback.
 */
package unnamed;

import android.os.IBinder;

import java.util.HashMap;

public final class ProcessDeathRecipient implements IBinder.DeathRecipient {
    public final ProcessHost host;
    public final HashMap subscriptions;
    public final ClientIdentity identity;
    public final String processName;
    public final MultiCallbackHolder observer;
    public final int pid;
    public final int uid;

    /**
     * The constructor takes uid before pid, and identity is built from the same three values.
     */
    public ProcessDeathRecipient(ProcessHost processHost, String str, int i, int i2, MultiCallbackHolder multiCallbackHolder) {
        this.host = processHost;
        this.subscriptions = new HashMap<>();
        this.processName = str;
        this.uid = i;
        this.pid = i2;
        this.identity = new ClientIdentity(str, i, i2);
        this.observer = multiCallbackHolder;
    }

    @Override
    public final void binderDied() {
        // DispatchRunnable6 with kind 29 holds this recipient; its work runs later on the
        // handler's thread.
        this.host.handler.post(new DispatchRunnable6(29, this));
    }
}
