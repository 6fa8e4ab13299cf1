/*
 * Registers a newly connected client binder. It drops any earlier entry for that binder, builds a
 * ProcessDeathRecipient, stores it in the connections map under the binder and links it to the
 * binder's death. A pending record with the same pid is consumed. Its process name, uid and pid
 * replace this task's values when the package name is empty or the version is not positive.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Iterator;

public final class ServiceConnectionTask implements Runnable {

    public final PolymorphicHolder serviceHolder;
    public final MultiCallbackHolder clientInfo;
    public final int uid;
    public final String packageName;
    public final int clientVersion;

    public ServiceConnectionTask(
            PolymorphicHolder host,
            MultiCallbackHolder info,
            int pid,
            String pkg,
            int version,
            Bundle extras
    ) {
        this.serviceHolder = host;
        this.clientInfo = info;
        // The pid argument is kept in the uid field, which run compares against each pending
        // record's pid.
        this.uid = pid;
        this.packageName = pkg;
        this.clientVersion = version;
    }

    @Override
    public final void run() {
        IBinder binder = ((Messenger) clientInfo.target).getBinder();
        ((BrowserCallbacks) serviceHolder.payload).connections.remove(binder);

        BrowserCallbacks callbacks = (BrowserCallbacks) serviceHolder.payload;
        ProcessDeathRecipient recipient = null;

        // Only the first pending record with a matching pid is used and removed, even when its
        // details are not taken; with an empty packageName, the recipient gets
        // pending.processName, pending.uid and pending.pid.
        for (Iterator iter = callbacks.pendingConnections.iterator(); iter.hasNext();) {
            ProcessDeathRecipient pending = (ProcessDeathRecipient) iter.next();
            if (pending.pid == uid) {
                if (TextUtils.isEmpty(packageName) || clientVersion <= 0) {
                    recipient = new ProcessDeathRecipient(callbacks, pending.processName, pending.uid, pending.pid, clientInfo);
                }
                iter.remove();
                break;
            }
        }

        if (recipient == null) {
            recipient = new ProcessDeathRecipient(callbacks, packageName, clientVersion, uid, clientInfo);
        }

        callbacks.connections.put(binder, recipient);
        try {
            // linkToDeath throws RemoteException when the binder is already dead; that is only
            // logged, and the map entry stays in place.
            binder.linkToDeath(recipient, 0);
        } catch (RemoteException e) {
            CtaButtonAction.log("MBServiceCompat", "IBinder is already dead.");
        }
    }
}
