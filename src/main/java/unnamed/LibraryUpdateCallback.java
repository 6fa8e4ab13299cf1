package unnamed;

import com.solvirel.api.ApiCallback;
import com.solvirel.api.FailureInfo;

/**
 * The server's answer to a library change LibraryDocumentManager sent (kind 0: a document saved,
 * kind 1: its library status set). Once the server has the change, the document's local-change mark
 * (library_status_local_ts) is cleared on the database thread, so LibrarySyncHelper.syncLocalChanges
 * does not send it again; after a failure the mark stays and the next library sync sends it.
 */
public final class LibraryUpdateCallback extends ApiCallback<Object> {
    public final LibraryDocumentManager manager;
    public final int docId;
    public final int kind;

    public LibraryUpdateCallback(LibraryDocumentManager manager, int docId, int kind) {
        this.manager = manager;
        this.docId = docId;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
        DocumentsDbAdapter store = manager.libraryStore;
        DatabaseWorker.postDatabaseTask(() -> store.updateColumn("library_status_local_ts", docId, String.valueOf(0)), null);
    }

    @Override
    public void onFailure(FailureInfo failureInfo) {
        Logger.warn("LibraryServices", "Failed to send the library change of doc " + docId + " (kind " + kind + "): " + failureInfo);
    }
}
