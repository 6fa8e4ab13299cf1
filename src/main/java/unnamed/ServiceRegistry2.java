package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The offline download store the legacy download service (NonStreamingDownloader and
 * OfflineQueueController) keeps: the queued and pending documents (Document3), and per document id
 * the download progress (percent), the time of the last status change and the failed attempts.
 * The helper objects through which the compiled accessors reached these fields stand in
 * ServiceRegistry2UnbuiltCases; the callers read the fields directly.
 */
public final class ServiceRegistry2 {
    public final List queue;
    public final ConcurrentHashMap progress;
    public final ConcurrentHashMap lastUpdated;
    public final ConcurrentHashMap attempts;
    public final List pending;

    /**
     * Linear scan by id that returns false for an empty list. Every element must be a Document3,
     * or the cast throws.
     */
    public static final boolean containsDocument(ServiceRegistry2 serviceRegistry, List list, int id) {
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            if (((Document3) it.next()).getId() == id) {
                return true;
            }
        }
    }

    /** The failed download attempts recorded for docId (0 when none). */
    public final int getAttempts(int docId) {
        Integer count = (Integer) this.attempts.get(docId);
        return count != null ? count : 0;
    }

    public ServiceRegistry2() {
        // queue and pending are synchronized lists. Iterating over them still requires holding
        // the list's own lock.
        this.queue = Collections.synchronizedList(new ArrayList());
        this.progress = new ConcurrentHashMap();
        this.lastUpdated = new ConcurrentHashMap();
        this.attempts = new ConcurrentHashMap();
        this.pending = Collections.synchronizedList(new ArrayList());
    }
}
