package unnamed;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ForegroundInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Forwards each call to one collaborator; the constructor rejects null for both.
 */
public final class WorkerDelegate implements TrackingHelper {
    public final DocumentsDbAdapter store;
    public final DownloadNotificationProvider factory;

    // The runner and error handler, with the members only they serve (reportFailure, runDownload: unplaced in
    // TrackingHelperUnplaced), stand word for word in WorkerDelegateUnplaced.java.
    public WorkerDelegate(DocumentsDbAdapter store, DownloadNotificationProvider factory) {
        store.getClass();
        factory.getClass();
        this.store = store;
        this.factory = factory;
    }

    @Override
    public ForegroundInfo buildNotification(Context context, int trackId, int playerId,
                                 String params, boolean background) {
        context.getClass();
        // factory must be a DownloadNotificationFactory, or this cast throws.
        return ((DownloadNotificationFactory) factory)
                .createNotification(context, trackId, playerId, params, background);
    }

    @Override
    public Object awaitTracking(int trackId, Continuation continuation) {
        // The document as the documents table holds it (the Document3 the download workers read); the book page stored it.
        return store.getDocument(trackId);
    }
}
