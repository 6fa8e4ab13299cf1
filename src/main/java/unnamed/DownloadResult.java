package unnamed;

/**
 * The database-thread task the legacy download posts when a document download ends: kind 1 when
 * it finished (NonStreamingDownloadListener), kind 0 when it was cancelled (NonStreamingDownloader).
 * A finished download the user asked to keep on the device gets its download notification.
 */
public final class DownloadResult implements UnitTask {
    public final DownloadCallback callback;
    public final boolean notifyUser;
    public final int docId;
    public final int kind;

    public DownloadResult(DownloadCallback callback, boolean notifyUser, int docId, int kind) {
        this.callback = callback;
        this.notifyUser = notifyUser;
        this.docId = docId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (notifyUser) {
                DownloadNotifications.scheduleDownloadNotification(docId);
            }
        } else {
            Logger.logInfoWithTag("NonStreamingDownloader", "download of doc " + docId + " cancelled");
        }
    }
}
