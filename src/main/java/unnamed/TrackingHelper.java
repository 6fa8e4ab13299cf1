package unnamed;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.Data;

import kotlin.coroutines.Continuation;

public interface TrackingHelper {
    // reportFailure, createTrackingEvent and createStoreEvent (no file calls them; their
    // DownloadParams, TrackingEventImpl and DownloadEvents are in no file, and the TrackingEvent
    // they return is the analytics key enum) stand word for word in TrackingHelperUnplaced.

    // runDownload (its one caller, BaseDownloadWorker.runOfflineDownload, is called by no file; its runner
    // WorkProgressRunner is in no file) stands word for word in TrackingHelperUnplaced.

    androidx.work.ForegroundInfo buildNotification(Context context, int entryId,

                                     int priority, String contentText, boolean forcePopup);

    Object awaitTracking(int sessionId, Continuation completion);
}
