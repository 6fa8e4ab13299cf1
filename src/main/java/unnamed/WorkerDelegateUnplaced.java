package unnamed;

import android.content.Context;

import androidx.work.CoroutineWorker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Unplaced, kept out of the build like a twin: WorkerDelegate's error handler and work runner with the
 * members only they serve, moved word for word: reportFailure (TrackingHelper's, unplaced: no file calls it;
 * DownloadErrorHandler is left out) and runDownload (its one caller BaseDownloadWorker.runOfflineDownload is called by
 * no file; WorkProgressRunner is in no file).
 */
public final class WorkerDelegateUnplaced implements TrackingHelperUnplaced {
    public final WorkProgressRunner worker;
    public final DownloadErrorHandler notifier;

    public WorkerDelegateUnplaced(WorkProgressRunner worker, DownloadErrorHandler notifier) {
        worker.getClass();
        notifier.getClass();
        this.worker = worker;
        this.notifier = notifier;
    }

    @Override
    public Object reportFailure(Exception error, int trackId, boolean isFinal,
                                String accessId, String message, int gid,
                                int startTrackId, boolean startExpected, DownloadStatus status,
                                NavigateTask result) {
        return notifier.handleError(error, trackId, isFinal, accessId, message,
                gid, startTrackId, startExpected, status, result);
    }

    @Override
    public Object runDownload(CoroutineWorker owner, Context context, int trackId,
                              int playerId, String params, boolean background, String userName,
                              boolean onWifi, Continuation continuation) {
        // The sixth argument is fixed to true. COROUTINE_SUSPENDED is passed through so the caller
        // suspends, and any other result becomes Unit.
        Object result = worker.runWork(owner, context, trackId, playerId,
                params, true, background, userName, onWifi, continuation);
        if (result == xt4.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
