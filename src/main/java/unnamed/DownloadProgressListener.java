package unnamed;

/**
 * Counts finished assets for one document load. Once the count reaches numTotalAssets, it marks
 * the document offline and unregisters the loader.
 */
public final class DownloadProgressListener implements LoadCallback {
    public final DocFileLoaderTask task;
    public final int numTotalAssets;

    public DownloadProgressListener(DocFileLoaderTask docFileLoaderTask, int i) {
        this.task = docFileLoaderTask;
        this.numTotalAssets = i;
    }

    @Override
    public final void onError(ServiceException2 serviceException2) {
    }

    @Override
    public final void onSuccess() {
        DocFileLoader docFileLoader = this.task.loader;
        int i = docFileLoader.loadedAssetCount + 1;
        docFileLoader.loadedAssetCount = i;
        boolean z = docFileLoader.reportProgress;
        int i2 = this.numTotalAssets;
        if (z) {
            // For example, 3 of 8 assets gives 37.5, which is posted as 37 after floor.
            float progress = (float) i / i2 * 100.0f;
            Logger.logDebugWithTag("DocFileLoader", "DownloadProgressEvent posted for " + docFileLoader.docId + " with progress: " + progress);
            EventPoster.getInstance().post(new DownloadProgressEvent(docFileLoader.docId, (int) Math.floor(progress)));
        }
        DocFileLoader docFileLoader2 = this.task.loader;
        Logger.logDebugWithTag("DocFileLoader", "sending DownloadProgressEvent, docId = " + docFileLoader2.docId + ", progress = " + docFileLoader2.loadedAssetCount + ", max = " + i2);
        DocFileLoader docFileLoader3 = this.task.loader;
        // The exact comparison makes completion run once, on the success that reaches the total.
        if (docFileLoader3.loadedAssetCount != i2) {
            return;
        }
        Logger.logDebugWithTag("DocFileLoader", "sending DownloadFinishedEvent, docId = " + docFileLoader3.docId);
        // A reported download stores a timestamp. Otherwise the state is -2.
        OfflineDocuments.setOfflineState(docFileLoader3.docId, docFileLoader3.reportProgress ? Timestamps.now() : -2);
        if (docFileLoader3.reportProgress) {
            DownloadNotifications.scheduleDownloadNotification(docFileLoader3.docId);
        }
        DocFileLoader.loadersByDocId.remove(Integer.valueOf(docFileLoader3.docId));
    }
}
