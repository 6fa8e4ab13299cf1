package unnamed;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.Data;

import kotlin.coroutines.Continuation;

public interface TrackingHelper {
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

    Object runDownload(CoroutineWorker worker, Context context, int entryId,

    int batchCount, String sessionId, boolean allowMobile, String documentId, boolean includeHistory, Continuation completion);

    androidx.work.ForegroundInfo buildNotification(Context context, int entryId,

                                     int priority, String contentText, boolean forcePopup);

    Object awaitTracking(int sessionId, Continuation completion);
}
