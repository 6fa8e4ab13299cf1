/*
 * Handles the result of one batched document-info request for a LibraryDocumentLoader. It merges
 * the returned documents into the loader's list and refreshes its adapter. On failure it only logs
 * the batch id and size. In either case the loader's performance tracker, when present, is told
 * the batch finished.
 */
package unnamed;

import com.solvirel.api.models.Document;

import java.util.ArrayList;

public final class BatchDocumentCallback extends ApiCallback {
    public final int batchId;
    public final int docCount;
    public final LibraryDocumentLoader listener;

    public BatchDocumentCallback(int batchId, int docCount, LibraryDocumentLoader listener) {
        this.batchId = batchId;
        this.docCount = docCount;
        this.listener = listener;
    }

    @Override
    public void onFailure(FailureInformation information) {
        Logger.logError("LibraryDocumentFetcher", ReadingFilter.joinTwoInts(this.batchId, "FAILURE batch doc/info, [", ", ", this.docCount, "]"));
        LibraryPerformanceTracker tracker = this.listener.performanceTracker;
        if (tracker != null) {
            tracker.onBatchComplete();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        SavedDocumentFile[] savedDocumentFiles = (SavedDocumentFile[]) obj;
        // An empty result array is treated as an error rather than a no-op.
        if (savedDocumentFiles.length == 0) {
            ApiCallback.throwEmptyResult();
            throw null;
        }
        for (SavedDocumentFile savedDocumentFile : savedDocumentFiles) {
            if (savedDocumentFile.getDoc() != null) {
                Document doc = savedDocumentFile.getDoc();
                doc.setDownloadFileSize(savedDocumentFile.getFilesize());
                ArrayList arrayList = listener.documents;
                // indexOf relies on Document.equals to find the entry this fresh copy replaces.
                // Documents with no match are not added.
                int index = arrayList.indexOf(doc);
                if (index >= 0) {
                    Document Document = (Document) arrayList.get(index);
                    // The fresh copy carries over the library status and in-library flag of the
                    // existing entry before it replaces that entry in place.
                    doc.setLibraryStatus(Document.getLibraryStatus());
                    doc.setInLibrary(Document.isInLibrary());
                    arrayList.set(index, doc);
                }
            }
        }
        Logger.logDebugWithTag("LibraryDocumentFetcher", ReadingFilter.joinTwoInts(this.batchId, "SUCCESS batch doc/info, [", ", ", this.docCount, "]"));
        // Called once per batch, after all replacements are done.
        listener.adapter.notifyChanged();
        LibraryPerformanceTracker tracker = listener.performanceTracker;
        if (tracker != null) {
            tracker.onBatchComplete();
        }
    }
}
