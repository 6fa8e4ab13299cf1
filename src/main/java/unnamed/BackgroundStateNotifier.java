/*
 * Forwards app background changes to the listeners of every enabled AppInstance. It holds
 * AppInstance.LOCK the whole time and iterates over a copied list of the INSTANCES values.
 */
package unnamed;

import com.fullstory.FS;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateNotifier implements BackgroundStateObserver {
    public static final AtomicReference instanceRef = new AtomicReference<>();

    @Override
    public final void onBackgroundStateChanged(boolean isBackground) {
        synchronized (AppInstance.LOCK) {
            for (AppInstance app : new ArrayList<>(AppInstance.INSTANCES.values())) {
                if (app.enabled.get()) {
                    FS.log_d("FirebaseApp", "Notifying background state change listeners.");
                    for (AppStateListener listener : (CopyOnWriteArrayList<AppStateListener>) app.listeners) {
                        AppInstance owner = listener.app;
                        // Only a move to the foreground calls the owner's foregroundHook for each
                        // listener; a move to the background does nothing beyond the log line.
                        if (!isBackground) {
                            ((ForegroundHook) owner.foregroundHook.get()).onForeground();
                        }
                    }
                }
            }
        }
    }
}
