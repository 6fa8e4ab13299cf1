package unnamed;

/**
 * One document's whole-file download in FileDownloadManager: the document and the listener told
 * when it starts or fails.
 */
public final class DownloadTask {
    public final int docId;
    public final Listener listener;

    /** Told of the download's start and of its failure (a cancellation fails it with code 10001). */
    public interface Listener {
        void onStarted(int docId);

        void onFailed(int docId, ServiceException2 error);
    }

    public DownloadTask(int docId, Listener listener) {
        this.docId = docId;
        this.listener = listener;
    }

    public void start() {
        listener.onStarted(docId);
    }

    public void fail(ServiceException2 error) {
        listener.onFailed(docId, error);
    }
}
