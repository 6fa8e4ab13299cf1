package unnamed;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.Data;

import kotlin.coroutines.Continuation;

public interface TrackingHelper {
    // reportFailure, createTrackingEvent and createStoreEvent (no file calls them; their
    // DownloadParams, TrackingEventImpl and DownloadEvents are in no file, and the TrackingEvent
    // they return is the analytics key enum) stand word for word in TrackingHelperUnplaced.

    Object runDownload(CoroutineWorker worker, Context context, int entryId,

    int batchCount, String sessionId, boolean allowMobile, String documentId, boolean includeHistory, Continuation completion);

    androidx.work.ForegroundInfo buildNotification(Context context, int entryId,

                                     int priority, String contentText, boolean forcePopup);

    Object awaitTracking(int sessionId, Continuation completion);
}
