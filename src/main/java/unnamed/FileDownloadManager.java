package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's queue of whole-file document downloads: one download in the active slot, the others
 * queued by document id in the order they came, and the downloads started and not yet finished by
 * id. A cancelled document (LibraryDocumentManager.cancelDownload) has its listener told of the
 * failure and leaves the queue or the slot; logout (RunnableTask) cancels everything. Every change
 * is made while holding LOCK.
 */
public final class FileDownloadManager {
    public static final Object LOCK = new Object();

    private static final FileDownloadManager instance = new FileDownloadManager();

    /** Downloads waiting for the active slot, by document id, first come first. */
    public final LinkedHashMap<Integer, DownloadTask> queuedDownloads = new LinkedHashMap<>();

    /** Downloads started and not yet finished, by document id. */
    public final HashMap<Integer, DownloadTask> activeDownloads = new HashMap<>();

    /** The download in the active slot, or null. */
    public DownloadTask activeDownload;

    private FileDownloadManager() {
    }

    public static FileDownloadManager getInstance() {
        return instance;
    }

    /** Tells the listener of docId's download, queued or started, that it failed with error. */
    public void notifyFailure(int docId, ServiceException2 error) {
        DownloadTask task = queuedDownloads.get(docId);
        if (task == null) {
            task = activeDownloads.get(docId);
        }
        if (task != null) {
            task.fail(error);
        }
    }

    /** Cancels docId's started download: its listener hears error, and it leaves the active slot. */
    public void cancelDownload(Integer docId, ServiceException2 error) {
        notifyFailure(docId, error);
        if (activeDownload != null && activeDownload.docId == docId) {
            activeDownload = null;
        }
    }

    /** Moves the first queued download into the active slot and starts it; nothing when none waits. */
    public void startNextDownload() {
        Iterator<Map.Entry<Integer, DownloadTask>> queued = queuedDownloads.entrySet().iterator();
        if (!queued.hasNext()) {
            return;
        }
        DownloadTask next = queued.next().getValue();
        queued.remove();
        activeDownload = next;
        activeDownloads.put(next.docId, next);
        next.start();
    }
}
