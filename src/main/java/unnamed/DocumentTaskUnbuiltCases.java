/*
 * A database job whose kind picks one of three writes. Kind 0 adds a selection's documents to a
 * collection. Kind 1 stores a document's serialized audio intervals in its row. Kind 2 reloads a
 * doc file loader's document, reconciles the loader's store-to-device flag with a request, may
 * write a stored-on-device timestamp, and then queues a follow-up on the background executor. Any
 * other kind is reported as unreachable.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import com.solvirel.api.models.legacy.CollectionLegacy;
import java.util.List;

/**
 * Unbuilt cases: kinds 0, 1 and 2 of unnamed/DocumentTask that no file builds (0: add documents
 * to a collection, built only by PageActionClickListener's unbuilt mode 1; the document row's
 * serialized audio intervals; the doc file loader's reload and storeToDevice update), moved word
 * for word; kept out like a twin until a job needs them. The tree builds kind 3 (the default).
 */
public final class DocumentTaskUnbuiltCases implements DatabaseOperation {
    /**
     * The kind decides how target and argument are cast in run: 0 takes a PageActionClickListener
     * and a CollectionLegacy, 1 a DocumentUpdate and a String, 2 a DocFileLoader and a
     * DocFileRequest. A mismatch throws ClassCastException only when run executes.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DocumentTaskUnbuiltCases(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PageActionClickListener pageActionClickListener = (PageActionClickListener) this.target;
                new TypedHolder3((Context) pageActionClickListener.context).addDocumentsToCollection((CollectionLegacy) this.argument, (List) ((DocumentSelection) pageActionClickListener.selection).documents);
                return;
            case 1:
                DocumentUpdate documentUpdate = (DocumentUpdate) this.target;
                DocumentsDbAdapter documentsDbAdapter = (DocumentsDbAdapter) documentUpdate.adapter;
                int documentId = documentUpdate.documentId;
                String serializedIntervals = (String) this.argument;
                // Throws NullPointerException here when the adapter is null, before any values are
                // built.
                documentsDbAdapter.getClass();
                ContentValues contentValues = new ContentValues();
                contentValues.put("serialized_audio_intervals", serializedIntervals);
                documentsDbAdapter.updateDocument(documentId, contentValues);
                return;
            case 2:
                DocFileRequest docFileRequest = (DocFileRequest) this.argument;
                DocumentsDbAdapter defaultInstance = DocumentsDbAdapter.getDefaultInstance();
                DocFileLoader docFileLoader = (DocFileLoader) this.target;
                // The loader's reader is replaced with the row read now by requestId, so the
                // branches below see the current offline state.
                docFileLoader.reader = defaultInstance.getDocument(docFileLoader.requestId);
                Document3 document3 = docFileLoader.reader;
                // A missing row is logged as fatal, and no flag changes and no follow-up happen.
                if (document3 == null) {
                    Logger.logFatalTagged("DocFileLoader", "should never happen");
                } else {
                    boolean markedRemoved = true;
                    // On a fresh start the request's flag is copied, with null counting as false,
                    // and the loaded-content flags are reset.
                    if (document3.offlineState == 0) {
                        Logger.logDebugWithTag("DocFileLoader", "fresh start");
                        docFileLoader.storeToDevice = Boolean.TRUE.equals((Boolean) docFileRequest.storeToDevice);
                        docFileLoader.tocLoaded = false;
                        docFileLoader.hasFullContent = false;
                        docFileLoader.autoLoadPending = true;
                    } else if (Boolean.TRUE.equals((Boolean) docFileRequest.storeToDevice) && !docFileLoader.storeToDevice) {
                        Logger.logDebugWithTag("DocFileLoader", "update storeToDevice to true");
                        docFileLoader.storeToDevice = true;
                        Document3 currentDocument = docFileLoader.reader;
                        int status = currentDocument.offlineState;
                        if (status == 0) {
                            DocumentStorage.setStoredOnDeviceTimestamp(docFileLoader.requestId, -4);
                        } else {
                            if (status != -5) {
                                markedRemoved = false;
                            }
                            // For example, with offlineState -5, a request of true and a loader
                            // flag of false, the flag becomes true and -1 is written. Another
                            // nonzero state writes the current time in seconds only if the
                            // document is downloaded for offline.
                            if (markedRemoved) {
                                DocumentStorage.setStoredOnDeviceTimestamp(docFileLoader.requestId, -1);
                            } else if (currentDocument.isDownloadedForOffline()) {
                                DocumentStorage.setStoredOnDeviceTimestamp(docFileLoader.requestId, DateUtils.currentTimeSeconds());
                            }
                        }
                    } else if (Boolean.FALSE.equals((Boolean) docFileRequest.storeToDevice) && docFileLoader.storeToDevice) {
                        Logger.logDebugWithTag("DocFileLoader", "update storeToDevice to false");
                        docFileLoader.storeToDevice = false;
                        // When lowering the flag, a queued document gets -5 and a downloaded one
                        // gets -2. In any other state only the flag changes.
                        if (docFileLoader.reader.isQueuedForDownloadForOffline()) {
                            DocumentStorage.setStoredOnDeviceTimestamp(docFileLoader.requestId, -5);
                        } else if (docFileLoader.reader.isDownloadedForOffline()) {
                            DocumentStorage.setStoredOnDeviceTimestamp(docFileLoader.requestId, -2);
                        }
                    }
                    // Runs after each branch whenever the row was found, even when no branch
                    // matched.
                    BackgroundExecutor.execute(new DispatchRunnable6(14, this));
                }
                return;
            default:
                ErrorReporter.unreachable();
                return;
        }
    }
}
