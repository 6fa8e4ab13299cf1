/*
 * Deferred undo action for one of two registrations, chosen by kind in run. Kind 0 removes a
 * posted Runnable from a context's handler. Any other kind detaches a listener from the shared
 * FileWatcher registry while holding that registry's lock.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CleanupTask implements Closeable2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CleanupTask(int i, Object obj, Object obj2) {
        kind = i;
        first = obj;
        second = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 expects first to be a CoroutineContext2 and second a Runnable. Any other
            // pairing fails here with ClassCastException.
            case 0 :
                CoroutineContext2 context = (CoroutineContext2) first;
                Runnable runnable = (Runnable) second;
                context.handler.removeCallbacks(runnable);
                return;
            default :
                String key = (String) first;
                UiActionLambda lambda = (UiActionLambda) second;
                // Holding FileWatcher.LOCK makes the lookup, listener removal and watcher removal
                // one step for any code that also synchronizes on that lock.
                synchronized (FileWatcher.LOCK) {
                    LinkedHashMap<String, FileWatcher> asyncEntries = FileWatcher.WATCHERS;
                    FileWatcher holder = asyncEntries.get(key);
                    // An unknown key does nothing.
                    if (holder != null) {
                        holder.listeners.remove(lambda);
                        // The last listener is gone, so the watcher is dropped and stopped.
                        if (holder.listeners.isEmpty()) {
                            asyncEntries.remove(key);
                            holder.stopWatching();
                        }
                    }
                }
                return;
        }
    }
}
