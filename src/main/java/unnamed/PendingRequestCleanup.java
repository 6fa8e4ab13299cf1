/*
 * Result listener that marks one pending task as finished. It removes the task's key from the
 * shared PendingTasks map, sets the done flag, and calls PendingTasks.onIdle when the map is
 * empty. Both kinds run the same steps.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingRequestCleanup implements ResultListener {
    public final int kind;
    public final String key;
    public final AtomicBoolean done;

    public PendingRequestCleanup(String str, AtomicBoolean atomicBoolean, int i) {
        this.kind = i;
        this.key = str;
        this.done = atomicBoolean;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                HashMap map = PendingTasks.tasks;
                map.remove(this.key);
                this.done.set(true);
                // A repeated or unknown key still triggers onIdle whenever the map is empty after
                // the removal.
                if (map.size() == 0) {
                    PendingTasks.onIdle();
                    return;
                }
                return;
            default:
                HashMap map2 = PendingTasks.tasks;
                map2.remove(this.key);
                this.done.set(true);
                if (map2.size() == 0) {
                    PendingTasks.onIdle();
                    return;
                }
                return;
        }
    }
}
