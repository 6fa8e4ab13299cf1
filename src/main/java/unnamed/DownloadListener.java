package unnamed;

/**
 * Receives what a DownloadProgressPoller reads from the system DownloadManager for one download:
 * its progress while it runs, and its end (the status, or the failure reason) once it stops.
 * DictionaryPopup and GenericRoleHandler (type 13, the document download manager's dictionary
 * download) implement it.
 */
public interface DownloadListener {
    void onDownloadFinished(int status, long downloadId);

    /**
     * total is -1 while the size is not known yet.
     */
    void onDownloadProgress(long downloadId, long current, long total);
}
