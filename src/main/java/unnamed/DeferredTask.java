package unnamed;

import android.database.sqlite.SQLiteClosable;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;

/**
 * Runs one of four jobs chosen by kind. Any kind other than 0 to 2 runs the review fetch, and the
 * payload must match the type that job casts to.
 */
public final class DeferredTask implements DatabaseOperation {

    public final int kind;
    public final Object payload;

    public DeferredTask(int i,Object payload) {
        this.kind = i;
        this.payload = payload;
    }

    /**
     * The request is not stored; this is the same as kind 2 with the loader as payload.
     */
    public DeferredTask(DocFileLoader loader, DocFileRequest request) {
        this(2, loader);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DocumentsDbAdapter docAdapter = DocumentsDbAdapter.getDefaultInstance();
                Document doc = (Document) this.payload;
                // Full-access documents are flagged as redeemed before storing, so the saved row
                // carries the flag.
                if (doc.isFullAccess()) {
                    doc.setHasBeenRedeemed(true);
                }

                docAdapter.putDocument(doc);
                break;
            case 1:
                DictionaryDatabase db = (DictionaryDatabase) this.payload;
                SQLiteClosable helper = db.database;
                // Clearing the reference after close makes a second run do nothing.
                if (helper != null) {
                    helper.close();
                    db.database = null;
                }
                break;
            case 2:
                DocFileLoader loader = (DocFileLoader) this.payload;
                DocumentsDbAdapter adapter = DocumentsDbAdapter.getDefaultInstance();
                int documentId = loader.documentId;
                Document3 doc3 = adapter.getDocument(documentId);
                loader.reader = doc3;
                if (loader.reader == null) {
                    Logger.logFatalTagged("DocFileLoader", "should never happen");
                } else {
                    // Asking to store a document that is not downloaded reports error -4. A
                    // document that is already downloaded turns storeToDevice back on.
                    if (loader.storeToDevice && !loader.reader.isDownloaded()) {
                        FragmentHolder.reportError(documentId, -4);
                    } else if (loader.reader.isDownloaded()) {
                        Logger.logDebugWithTag("DocFileLoader", "restore storeToDevice to true");
                        loader.storeToDevice = true;
                    }

                    BackgroundExecutor.execute(new DispatchRunnable6(13, this));
                }
                break;
            default:
                RatingReviewController controller = (RatingReviewController) this.payload;
                ReviewBridgeHolder handler = controller.handler;
                int serverId = controller.document.getServerId();
                handler.getClass();
                FlowActionContinuation fetchReview = new FlowActionContinuation(handler, serverId, null, 24);
                // This blocks the calling thread until the review arrives. A result is posted to
                // the main thread only when it is not null.
                ReviewLegacy review = (ReviewLegacy) CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, fetchReview);
                if (review != null) {
                    MainThreadPoster.post(new ReviewPostRunnable(3, this, review));
                }
        }
    }
}
