package unnamed;

import androidx.work.Data;

/**
 * Unplaced, kept out of the build like a twin: members of TrackingHelper that no file calls, over
 * types in no file (DownloadParams, TrackingEventImpl, DownloadEvents; the TrackingEvent in the tree
 * is the analytics key enum), moved word for word out of unnamed/TrackingHelper.java. Their one
 * caller, BaseDownloadWorker.createDefaultEvent, is called by no file and stands in
 * BaseDownloadWorkerUnplaced.kt. They go back once a caller and their types exist.
 */
public interface TrackingHelperUnplaced {
    // Moved from TrackingHelper: its one caller, BaseDownloadWorker.runOfflineDownload, is called by no
    // file (BaseDownloadWorkerUnplaced.kt), and WorkerDelegate's runner for it, WorkProgressRunner, is in no file.
    Object runDownload(CoroutineWorker worker, Context context, int entryId,

    int batchCount, String sessionId, boolean allowMobile, String documentId, boolean includeHistory, Continuation completion);

    Object reportFailure(Exception cause, int docId, boolean isOnline, String networkName, String errorMessage, int attempt, int maxAttempts, boolean isForeground, DownloadState newState, DownloadParams container);

    /**
     * Builds the event from doc_id, the offline and reader flags, and the download type, then adds
     * the payload's values.
     */
    default TrackingEvent createTrackingEvent(DownloadRequest2 request, String downloadType, Data payload) {

        int entryId = request.docId;
        boolean isOffline = request.storeForOffline;
        boolean isForegroundDownload = request.loadingForReader;

        Data.Builder attributes = new Data.Builder();
        attributes.putInt("doc_id", entryId);
        attributes.putBoolean("is_store_for_offline", isOffline);
        attributes.putBoolean("is_loading_for_reader", isForegroundDownload);
        attributes.putString("download_type", downloadType);

        Data baggage = payload;
        // A null payload becomes an empty bundle, so only the four base attributes are added.
        if (baggage == null) {
            baggage = Data.EMPTY;
        }

        attributes.putAll(baggage);

        // The snapshot is taken after all values are in, so later changes to attributes do not
        // reach the event.
        Data snapshot = attributes.build();
        return new TrackingEventImpl(snapshot);
    }

    default TrackingEvent createStoreEvent(DownloadRequest2 request, String storeId, String storeState) {
        return DownloadEvents.createEvent(request.docId, storeId, request.loadingForReader, storeState);
    }
}
