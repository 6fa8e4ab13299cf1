/*
 * Runnable whose kinds 0 and 1 both call ConfigSource.start; any other kind runs one registration
 * or token-refresh cycle. That cycle reads the stored entry under the shared static lock and a
 * file lock, then calls registerInstallation or refreshToken with neither lock held. It writes the
 * result back under both locks, caches the id on status 4, and finally reports either an error or
 * the updated entry.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

public final class InstallationTokenRunnable implements Runnable {
    public final int kind;
    public final ConfigSource source;

    public InstallationTokenRunnable(ConfigSource configSource, int i) {
        this.kind = i;
        this.source = configSource;
    }

    @Override
    public final void run() {
        ConfigSource configSource = this.source;
        switch (this.kind) {
            case 0:
                configSource.start();
                return;
            case 1:
                configSource.start();
                return;
            default: {
                Object obj = ConfigSource.lock;
                ResponseStatus entry;
                synchronized (obj) {
                    AppHandle app = configSource.app;
                    app.ensureActive();
                    // The file lock may be absent, so its release is guarded by a null check; the
                    // finally block releases it even when read throws.
                    DispatchHolder lockHolder = DispatchHolder.acquireFileLock(app.context);
                    try {
                        entry = configSource.store.read();
                    } finally {
                        if (lockHolder != null) {
                            lockHolder.releaseFileLock();
                        }
                    }
                }
                ResponseStatus updated;
                try {
                    int i = entry.status;
                    // Status 5 or 3 leads to registration. Otherwise the validator decides whether
                    // a refresh is needed, and if none is, nothing is written or reported.
                    if (i == 5 || i == 3) {
                        updated = configSource.registerInstallation(entry);
                    } else if (configSource.validator.needsRefresh(entry)) {
                        updated = configSource.refreshToken(entry);
                    } else {
                        return;
                    }
                } catch (ConfigException e) {
                    configSource.notifyError(e);
                    return;
                }
                // Both locks are taken again for the write, since they were released during the
                // call above.
                synchronized (obj) {
                    AppHandle app2 = configSource.app;
                    app2.ensureActive();
                    DispatchHolder lockHolder2 = DispatchHolder.acquireFileLock(app2.context);
                    try {
                        configSource.store.write(updated);
                    } finally {
                        if (lockHolder2 != null) {
                            lockHolder2.releaseFileLock();
                        }
                    }
                }
                synchronized (configSource) {
                    if (configSource.listeners.size() != 0 && !TextUtils.equals(entry.id, updated.id)) {
                        Iterator it = configSource.listeners.iterator();
                        if (it.hasNext()) {
                            if (it.next() == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        }
                    }
                }
                // Only status 4 updates cachedId, and it does so under the source's own monitor.
                if (updated.status == 4) {
                    String str = updated.id;
                    synchronized (configSource) {
                        configSource.cachedId = str;
                    }
                }
                // Status 5 yields a ConfigException and status 1 or 2 an IOException asking for a
                // retry; any other status delivers the entry as a result.
                int i2 = updated.status;
                if (i2 == 5) {
                    configSource.notifyError(new ConfigException());
                } else if (i2 == 2 || i2 == 1) {
                    configSource.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    configSource.notifyResult(updated);
                }
                return;
            }
        }
    }
}
