package unnamed;

import com.solvirel.data.download.DownloadService;

/**
 * What the legacy download service's document download reports back to (BackgroundTask2 builds
 * one per download; NonStreamingDownloader and its NonStreamingDownloadListener hand it to the
 * DownloadResult task they post): the service, the document (its documents-table row,
 * documentPosition) and whether the user hears of the finished download (notifyUser, a download
 * to store on the device).
 */
public final class DownloadCallback {
    public final DownloadService service;
    public final int documentPosition;
    public final boolean notifyUser;

    public DownloadCallback(DownloadService service, int docId, boolean storeToDevice) {
        this.service = service;
        this.documentPosition = docId;
        this.notifyUser = storeToDevice;
    }
}
