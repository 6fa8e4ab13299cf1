/*
 * Counts the finished assets of one document download on the shared DocFileLoader. Each success
 * increments the loader's count and, when the loader has a fresh token, posts a rounded-down
 * percentage on the EventBus. Once the count equals the total, it records the offline state in a
 * database task and removes the loader from the static cache.
 */
package unnamed;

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
        int i = docFileLoader.count + 1;
        docFileLoader.count = i;
        boolean z = docFileLoader.hasFreshToken;
        int i2 = this.numTotalAssets;
        if (z) {
            // i is cast to float before dividing, so 3 of 8 gives 37.5, which floors to 37;
            // integer division would give 0.
            float progress = (float) i / i2 * 100.0f;
            Logger.logDebugWithTag("DocFileLoader", "DownloadProgressEvent posted for " + docFileLoader.requestId + " with progress: " + progress);
            org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadProgressEvent(docFileLoader.requestId, (int) Math.floor(progress)));
        }
        DocFileLoader docFileLoader2 = this.task.loader;
        Logger.logDebugWithTag("DocFileLoader", "sending DownloadProgressEvent, docId = " + docFileLoader2.requestId + ", progress = " + docFileLoader2.count + ", max = " + i2);
        DocFileLoader docFileLoader3 = this.task.loader;
        // The test is equality, not >=, so the finish step runs only on an exact count match.
        if (docFileLoader3.count != i2) {
            return;
        }
        Logger.logDebugWithTag("DocFileLoader", "sending DownloadFinishedEvent, docId = " + docFileLoader3.requestId);
        // With a fresh token, the current time in seconds is stored; otherwise -2 is stored.
        DatabaseWorker.postDatabaseTask(new OfflineStateUpdater(docFileLoader3.requestId, docFileLoader3.hasFreshToken ? DateUtils.currentTimeSeconds() : -2), null);
        if (docFileLoader3.hasFreshToken) {
            DownloadNotifications.scheduleDownloadNotification(docFileLoader3.requestId);
        }
        DocFileLoader.cache.remove(Integer.valueOf(docFileLoader3.requestId));
    }
}
