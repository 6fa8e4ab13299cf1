/*
 * Manages a user's document library: saving, removing, loading library state, changing reading
 * status and cancelling offline downloads. Changes are written to a DocumentsDbAdapter, announced
 * as EventBus events posted to the main thread, and tracked in analytics. Saves, removals and
 * status changes also go to the server, with saves and status changes sent only for logged-in
 * users. removeDocuments calls ensureDependencies before using documentRepository. cancelDownload
 * casts its owner to DocumentDownloadManager and clears FileDownloadManager's queue under its
 * lock.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.api.ApiClient;
import com.solvirel.app.SolvirelApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LibraryDocumentManager {
    /**
     * Store used for lookups, saves and offline queries. removeDocuments and removeDocument write
     * removals through the default instance instead.
     */
    public final DocumentsDbAdapter libraryStore;
    /**
     * documentRepository and caseToDownloadOffline stay null until ensureDependencies runs.
     */
    public CoroutineScopeOwner documentRepository;
    /**
     * Taken from AppContainer at construction. removeDocuments casts it to CollectionRepository to
     * read the user's collections.
     */
    public final CollectionStore apiProvider;
    public CaseToUnlockDocumentImpl syncScheduler;
    /** The download-for-offline case (DownloadAction runs it with a DownloadOfflineRequest). */
    public CaseToDownloadOffline caseToDownloadOffline;

    /**
     * apiProvider is resolved eagerly, so AppContainer.component must already be set. The download
     * dependencies wait for ensureDependencies.
     */
    public LibraryDocumentManager(DocumentsDbAdapter libraryStore) {
        this.libraryStore = libraryStore;
        this.apiProvider = (CollectionStore) AppContainer.component.collectionStoreProvider.get();
    }

    /** The shared instance over the default documents table (RunnableTask4's save dialog). */
    private static LibraryDocumentManager instance;

    /** Set once the "notify me when available" dialog was shown after a save. */
    public boolean notifyDialogShown;

    /**
     * The synchronized check gives one shared instance even when it is first requested from
     * several threads.
     */
    public static synchronized LibraryDocumentManager getInstance() {
        if (instance == null) {
            instance = new LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance());
        }
        return instance;
    }

    /**
     * Logs the analytics event [name] for [document] (its id and type), e.g. "added_book_to_library"
     * after a save; a null document logs the name alone.
     */
    public void logEvent(String name, Document document) {
        if (document == null) {
            AnalyticsEventHub.logEvent(name);
            return;
        }
        AnalyticsEventHub.logEventWithParams(name, AppHelpers3.createParamsMap("doc_id", document.getServerId(), "doc_type", document.getDocumentType()));
    }

    /**
     * Saves freshDocument: inserts it if it is not stored yet, marks it saved with the current
     * time in seconds, and sets new_in_library. It then posts a visibility event and tracks the
     * add unless the stored copy is untracked. Logged-in users also get a server request, and a
     * non-null activity gets a follow-up RunnableTask4. Any exception is logged and answered with
     * a LibraryRunnable posted to the main thread instead of propagating.
     */
    public void saveDocument(final FeedModuleType carouselSource, final Document freshDocument, final FragmentActivity fragmentActivity) {
        DocumentsDbAdapter libStore = this.libraryStore;
        try {
            Document3 storedDocument = libStore.getDocument(freshDocument.getServerId());
            final int timeStamp = DateUtils.currentTimeSeconds();
            int docId = freshDocument.getServerId();
            // Reading back after the insert makes the later steps use the stored copy. If that
            // read still returns null, the local marking and the event are skipped, but the server
            // call still runs.
            if (storedDocument == null) {
                libStore.insertDocument(freshDocument);
                storedDocument = libStore.getDocument(docId);

            }
            if (storedDocument != null) {
                libStore.saveToLibrary(docId, timeStamp);
                SharedPreferences prefs = PreferenceStore.get("solvirel_preferences");
                prefs.edit().putBoolean("new_in_library", true).apply();

                EventBus eventBus = EventBus.getDefault();
                ScreenVisibilityEvent event = new ScreenVisibilityEvent(storedDocument.getDocumentId(), true, storedDocument.offlineState);
                MainThreadPoster.post(new RunnableTask4(3, eventBus, event));
                if (!storedDocument.isUntracked()) {
                    BaseUtils.trackDocInLibraryState("added", docId, storedDocument.getString("document_type"), carouselSource);
                }
            }

            if (UserManager2.instance.isLoggedIn()) {
                // The request carries a one-element id array and the state "saved". The reply goes
                // to LibraryUpdateCallback with kind 0.
                int[] arr = {docId};
                ApiRequest3 req = new SolvirelApiRequest(21);
                req.addParam(arr, "document_ids");
                req.addParam("saved", "state");
                ApiClient.Call call = ApiClient.post(req);
                call.enqueue(new LibraryUpdateCallback(this, docId, 0));
            }

            if (fragmentActivity != null) {
                MainThreadPoster.post(new RunnableTask4(this, fragmentActivity, freshDocument));
            }
        } catch (Exception eee) {
            Logger.logErrorWithCause("LibraryServices", 1, "Internal code error occurred during save action", eee);
            MainThreadPoster.post(new LibraryRunnable(2));
        }
    }

    /**
     * The document's library state, told to the listener (SaveButton, SaveIcon). A resolved
     * document is answered at once on the calling thread. Otherwise the lookup runs as a
     * DatabaseWorker task, which copies the stored library state onto the document first.
     */
    public void loadDocumentState(Document doc, final DocumentListener storeTask) {
        if (doc.isLibraryStatusResolved()) {
            storeTask.onDocumentLoaded(doc);
        } else {
            DatabaseWorker.postTask(new LibrarySyncHelper(this, doc, storeTask, 0));
        }

    }

    /**
     * For each document: removes it from the library with the current time, tracks the removal,
     * and posts a visibility event with false. It also cancels an active download, picking the
     * download source from the carousel ordinal. Afterwards one DELETE request covers every
     * collected id, and the documents are passed with the user's collections to addToCollections.
     */
    public void removeDocuments(List<Document> documentList, FeedModuleType carouselSource) {
        DocumentsDbAdapter libStore = DocumentsDbAdapter.getDefaultInstance();
        ArrayList<Integer> docIds = new ArrayList<>();
        for (Document doc : documentList) {
            DownloadSource downloadInitiator = null;
            int docId = doc.getServerId();
            docIds.add(docId);
            libStore.removeFromLibrary(docId, DateUtils.currentTimeSeconds());
            BaseUtils.trackDocInLibraryState("removed", docId, doc.getDocumentType(), carouselSource);
            Document3 currentDoc = this.libraryStore.getDocument(doc.getServerId());
            if (currentDoc != null) {
                this.ensureDependencies();
                EventBus eventBus = EventBus.getDefault();
                ScreenVisibilityEvent event = new ScreenVisibilityEvent(currentDoc.getDocumentId(), false, currentDoc.offlineState);
                MainThreadPoster.post(new RunnableTask4(3, eventBus, event));
                // Cancel download
                if (((DocumentDownloadManager) this.documentRepository).isDownloadActive(currentDoc.getDocumentId())) {
                    CoroutineScopeOwner downloader = this.documentRepository;
                    // Ordinal 3 maps to bookpage, 16 to library and 19 to reader. Ordinals 8 and
                    // 23 give null, so cancelDownload logs no cancel event. Any other ordinal
                    // gives thumbnail; for example, ordinal 5 yields thumbnail.
                    switch (carouselSource.ordinal()) {
                        case 3:
                            downloadInitiator = DownloadSource.bookpage;
                            break;
                        case 8:
                            downloadInitiator = null;
                            break;
                        case 16:
                            downloadInitiator = DownloadSource.library;
                            break;
                        case 19:
                            downloadInitiator = DownloadSource.reader;
                            break;
                        case 23:
                            downloadInitiator = null;
                            break;
                        default:
                            downloadInitiator = DownloadSource.thumbnail;
                    }
                    cancelDownload(downloader, currentDoc, downloadInitiator);
                }
            }
        }
        // The single request goes out only after every local removal. An empty list still sends a
        // request with no ids.
        Integer[] docIdsArr = docIds.toArray(new Integer[docIds.size()]);
        ApiRequest3 deleteRequest = new SolvirelApiRequest("users/library", Void.class, false);
        deleteRequest.addParam(docIdsArr, "document_ids");
        ApiClient.Call docLibApi = ApiClient.delete(deleteRequest);
        docLibApi.enqueue(new ResponseCallback(10, docLibApi));
        TypedHolder3 dialog = new TypedHolder3(SolvirelApp.instance);
        CollectionStore collectionStore = this.apiProvider;
        int userId = UserManager2.instance.getUserId();
        dialog.addToCollections(((CollectionRepository) collectionStore).collectionsForUser(userId), documentList, null);
    }

    /**
     * For a non-audiobook with excludeFromDownloads set, offline state -2 is written and a
     * DocumentIdEvent posted before removal. removeRunnableTask is posted only after
     * removeDocuments returns.
     */
    public void removeDocument(Document document, RunnableTask2 removeRunnableTask, FeedModuleType carouselSource, boolean excludeFromDownloads) {
        if (excludeFromDownloads && !document.isAudioBook()) {
            DocumentsDbAdapter.getDefaultInstance().updateOfflineState(-2, document.getServerId());
            EventBus eventBus = EventBus.getDefault();
            DocumentIdEvent event = new DocumentIdEvent(document.getServerId());
            MainThreadPoster.post(new RunnableTask4(3, eventBus, event));
        }
        this.removeDocuments(Collections.singletonList(document), carouselSource);
        MainThreadPoster.post(removeRunnableTask);
    }

    /**
     * Reports on-device documents to analytics. It loads offline documents in states 1, -1 and -4,
     * adding doc when forceOfflineState is set and the list lacks it. It logs each id and size as
     * a JSON list, then logs the total size, the count and the action.
     */
    public void updateOfflineState(Document3 doc, boolean forceOfflineState) {
        int[] validStates = {1, -1, -4};
        List offlineDocs = this.libraryStore.getOfflineDocuments(false, validStates);
        // contains relies on Document3 equality, and add needs the returned list to be modifiable.
        // With forceOfflineState false, doc is not taken out of the list; only the action reads
        // "removed".
        if (forceOfflineState && !offlineDocs.contains(doc)) {
            offlineDocs.add(doc);
        }

        JSONArray offlineDocsParam = new JSONArray();

        for (Iterator iterator = offlineDocs.iterator(); iterator.hasNext(); ) {
            Document3 offlineDoc = (Document3) iterator.next();
            // A document whose JSON fields cannot be put is left out, and the loop goes on with
            // the next one.
            try {
                JSONObject docJson = new JSONObject();
                docJson.put("doc_id", offlineDoc.getDocumentId());
                docJson.put("size", offlineDoc.diskFileSize);
                offlineDocsParam.put(docJson);
            } catch (JSONException e) {
                // silence json exception
            }
        }
        HashMap eventParams = new HashMap();
        eventParams.put("offline_docs", offlineDocsParam.toString());
        Object eventSink = Analytics.eventSink;
        AnalyticsEventHub.logEventWithParams("ONDEVICE_DOCUMENTS", eventParams);
        long size = 0;
        // Sizes are summed as a long. For example, files of 300 and 700 bytes give total_size 1000
        // and num_docs 2.
        for (Iterator iterator = offlineDocs.iterator(); iterator.hasNext(); ) {
            Document3 offlineDoc = (Document3) iterator.next();
            size += offlineDoc.diskFileSize;
        }
        eventParams = new HashMap<String, String>();
        eventParams.put("doc_id", String.valueOf(doc.getDocumentId()));
        eventParams.put("total_size", String.valueOf(size));
        eventParams.put("num_docs", String.valueOf(offlineDocs.size()));
        eventParams.put("action", forceOfflineState ? "added" : "removed");
        Object eventSink2 = Analytics.eventSink;
        AnalyticsEventHub.logEventWithParams("DOC_OFFLINE_STATE_CHANGED", eventParams);
    }

    /**
     * Each dependency is fetched from AppContainer only while it is null, so repeated calls reuse
     * the first instances.
     */
    public void ensureDependencies() {
        if (this.caseToDownloadOffline == null) {
            this.caseToDownloadOffline = (CaseToDownloadOffline) AppContainer.component.audioTrackerProvider.get();
        }
        if (this.documentRepository == null) {
            this.documentRepository = (CoroutineScopeOwner) AppContainer.component.coroutineScopeOwnerProvider.get();
        }
    }

    /**
     * Logs DOWNLOAD_CANCELLED only when the source is known and the doc is downloaded or
     * downloading. Then it launches CancelDownloadJob on the manager's main context and drops the
     * doc from FileDownloadManager under its lock. It deletes the document file and cancels the
     * doc's job if it was queued or downloading. Finally it posts a LibraryTask database update.
     */
    public void cancelDownload(CoroutineScopeOwner coroutineScopeOwner, Document3 doc, DownloadSource downloadSource) {
        int cancelled = 1;
        if (downloadSource != null && (doc.isDownloadedForOffline() || doc.isDownloadingForOffline())) {
            // download_status is 2 for a downloaded doc and 1 otherwise. reader_version is set
            // only for the reader source.
            int downloadStatus = doc.isDownloadedForOffline() ? 2 : 1;
            HashMap params = AppHelpers3.createParamsMap("doc_id", doc.getDocumentId(), "source", downloadSource.toString(), "online", String.valueOf(NetworkState.isOnline()), "download_status", AnalyticsTracker3.downloadStatusName(downloadStatus), "reader_version", downloadSource == DownloadSource.reader ? "1.0" : null);
            Object eventSink = Analytics.eventSink;
            AnalyticsEventHub.logEventWithParams("DOWNLOAD_CANCELLED", params);
        }
        int docId = doc.getDocumentId();
        DocumentDownloadManager downloadManager = (DocumentDownloadManager) coroutineScopeOwner;
        CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(downloadManager.getMainContext()), null, null, new CancelDownloadJob(downloadManager, doc, null), 3);
        FileDownloadManager fileDownloadManager = FileDownloadManager.getInstance();
        synchronized (FileDownloadManager.LOCK) {
            // The failure is reported first, even when the doc turns out to be neither queued nor
            // active.
            fileDownloadManager.notifyFailure(docId, new ServiceException2(10001, "cancel"));
            int removedFromQueue;
            if (fileDownloadManager.queuedDownloads.containsKey(docId)) {
                fileDownloadManager.queuedDownloads.remove(Integer.valueOf(docId));
                removedFromQueue = 1;
            } else {
                removedFromQueue = 0;
            }
            DownloadTask activeDownload = fileDownloadManager.activeDownload;
            // If the active download is this doc, it is cleared, the next one is started, and
            // cancelled stays 1. Otherwise cancelled is 1 only when the doc was removed from the
            // queue.
            if (activeDownload != null && activeDownload.docId == docId) {
                fileDownloadManager.activeDownload = null;
                fileDownloadManager.startNextDownload();
            } else {
                cancelled = removedFromQueue;
            }
            // Progress is reset to 0 only when something was actually cancelled.
            if (cancelled != 0) {
                Logger.logDebug("FileDownloadManager", "cancelDocumentDownloadMayStartNextDownload() for " + docId);
                DownloadNotifier.notifyProgress(docId, 0);
            }
        }
        SolvirelApp app = SolvirelApp.instance;
        ResultUtils.removeDocumentFile(app, docId, ResultUtils.fileHolderFor(docId, app).file, false);
        if (doc.isQueuedForDownloadForOffline() || doc.isDownloadingForOffline()) {
            CoroutineScopeOwner.cancelJob((DocumentDownloadManager) coroutineScopeOwner, doc.getDocumentId());
        }
        DatabaseWorker.postDatabaseTask(new LibraryTask(2, this, doc), null);
    }

    /**
     * Sets the ReadingFilter status name on the document and writes it through DbWriteTask on the
     * database worker, with LibraryStatusCallback for the result. Logged-in users also have it
     * posted to the server, with the reply going to LibraryUpdateCallback kind 1.
     */
    public void updateLibraryStatus(int filter, Document document) {
        String libraryStatus = ReadingFilter.filterName(filter);
        document.setLibraryStatus(libraryStatus);
        int docId = document.getServerId();
        DatabaseWorker.postDatabaseTask(new DbWriteTask(this, docId, libraryStatus, 1), new LibraryStatusCallback(docId, libraryStatus));
        if (UserManager2.instance.isLoggedIn()) {
            // The library request that saves the document, with this status as its state.
            com.solvirel.api.ApiRequests.Request req = com.solvirel.api.ApiRequests.AddDocsToLibrary.create(docId);
            req.addParam(libraryStatus, "state");
            ApiClient.Call call = ApiClient.post(req);
            call.enqueue(new LibraryUpdateCallback(this, docId, 1));
        }
    }
}
