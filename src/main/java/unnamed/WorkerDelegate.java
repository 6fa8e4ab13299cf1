package unnamed;

import android.content.Context;

import androidx.work.CoroutineWorker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Forwards each call to one collaborator; the constructor rejects null for all four.
 */
public final class WorkerDelegate implements TrackingHelper {
    public final AnnotationApi store;
    public final WorkProgressRunner worker;
    public final DownloadErrorHandler notifier;
    public final NotificationFactory factory;

    public WorkerDelegate(AnnotationApi store, WorkProgressRunner worker, DownloadErrorHandler notifier, NotificationFactory factory) {
        store.getClass();
        worker.getClass();
        notifier.getClass();
        factory.getClass();
        this.store = store;
        this.worker = worker;
        this.notifier = notifier;
        this.factory = factory;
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

    @Override
    public j28 buildNotification(Context context, int trackId, int playerId,
                                 String params, boolean background) {
        context.getClass();
        // factory must be a DownloadNotificationFactory, or this cast throws.
        return ((DownloadNotificationFactory) factory)
                .createNotification(context, trackId, playerId, params, background);
    }

    @Override
    public Object awaitTracking(int trackId, Continuation continuation) {
        // store must be a DocumentRepository, or this cast throws.
        return ((DocumentRepository) store).fetchDocumentFromRemote(trackId, continuation);
    }
}
