/*
 * Reads the head of a shared queue of pending entries without removing it and turns it into a
 * QueuedEntry. pendingQueue must be assigned before peekPending is called, since the constructor
 * leaves it null and keeps only the executor.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class PendingActionStore {
    public static WeakReference instanceRef;
    public HeroPublicationHolder pendingQueue;
    public final ScheduledThreadPoolExecutor executor;

    public PendingActionStore(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.executor = scheduledThreadPoolExecutor;
    }

    public final synchronized QueuedEntry peekPending() {
        HeroPublicationHolder heroPublicationHolder;
        String entry;
        heroPublicationHolder = this.pendingQueue;
        // The peek holds the deque's own lock in addition to this store's monitor, so other code
        // guarding the deque with that lock sees a consistent head.
        synchronized (heroPublicationHolder.quaternary) {
            entry = (String) ((ArrayDeque) heroPublicationHolder.quaternary).peek();
        }
        Pattern pattern = QueuedEntry.PATTERN;
        boolean empty = TextUtils.isEmpty(entry);
        QueuedEntry queuedEntry = null;
        if (!empty) {
            // Entries are stored as two parts joined by "!"
            String[] parts = entry.split("!", -1);
            // The -1 limit keeps trailing empty parts: "a!" gives QueuedEntry("a", ""), while
            // "a!b!c" gives three parts and null, as do an empty queue or an empty string.
            if (parts.length == 2) {
                queuedEntry = new QueuedEntry(parts[0], parts[1]);
            }
        }
        return queuedEntry;
    }
}
