package unnamed;

/**
 * The background step of DownloadNotifications.scheduleDownloadNotification (kind 0, the one the
 * files build): reads the downloaded document from the documents database on DatabaseWorker's
 * thread and adds it to the download notification (DownloadNotifications.onDocumentDownloaded);
 * nothing happens when the database does not hold it.
 */
public final class DownloadNotificationTask implements DatabaseOperation {
    public final int documentId;
    public final int kind;

    public DownloadNotificationTask(int documentId, int kind) {
        this.documentId = documentId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Document3 document = DocumentsDbAdapter.getDefaultInstance().getDocument(this.documentId);
        if (document != null) {
            DownloadNotifications.onDocumentDownloaded(document);
        }
    }
}
