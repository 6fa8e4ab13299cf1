package unnamed;

// Unbuilt cases: the DocFileLoader case of DeferredTask and its
// constructor, and its review fetch (the default; no file builds a DeferredTask for it), moved word
// for word from unnamed/DeferredTask.java. The old EPUB file loader
// (DocFileLoader) stays out: no launch-path file constructs it. Kept out like a twin until a job
// needs them.
public final class DeferredTaskUnbuiltCases implements DatabaseOperation {

    public final int kind;
    public final Object payload;

    public DeferredTaskUnbuiltCases(int i, Object payload) {
        this.kind = i;
        this.payload = payload;
    }

    /**
     * The request is not stored; this is the same as kind 2 with the loader as payload.
     */
    public DeferredTaskUnbuiltCases(DocFileLoader loader, DocFileRequest request) {
        this(2, loader);
    }

    @Override
    public final void run() {
        switch (this.kind) {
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
