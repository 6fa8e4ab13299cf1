/*
 * One class plays several roles, picked by the final type code, and keeps its state in three
 * untyped slots, source, target and owner, that each role casts differently. Built from a
 * DocumentsDbAdapter and a LibraryDocumentManager (type 1), it syncs the user's library: sync
 * pushes pending local changes through syncLocalChanges, then fetchLibraryChanges downloads the
 * server library and hands it to a database task, and updateLibraryDocuments reconciles the stored
 * rows inside one transaction. Type 15 prints a label and a chain of linked field nodes, the view
 * types expose target as a root, and doInBackground with onPostExecute copy a stored document's
 * library state onto a Document.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineScope;

import android.content.ContentValues;
import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;
import rx.Producer;

import com.datadog.android.trace.TracingHeaderType;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.encoders.EncodingException;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

import component.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// SyncCallback (a SurfaceSyncGroup callback: run()), Sink, Listener3 (onBitmapLoaded/onFailure), Reader and SourceFactory
// are in no file and no member here implements them whole (their members went with the library roles moved out of this
// union class); they are dropped from the list. Producer is RxJava 1's rx.Producer (request(long), on the class path).
// The library roles merged here (Tink's primitive set, RxJava's producer arbiter, Datadog's upload
// scheduler and tracer, Media3's track formats and loudness listeners, ...) stand word for word in
// LibrarySyncHelperLibraryTwin, and two roles no file builds (types 9 and 28) in
// LibrarySyncHelperUnbuiltCases; with them went Producer and SurveyCallbacks (whose onClose/onDismiss
// were Datadog's upload-scheduler callbacks).
public class LibrarySyncHelper implements DatabaseTask, ViewBinding {

    /**
     * getRoot and toString switch on this code, while the library sync methods never check it and
     * simply cast the slots.
     */
    public final int type;
    public Object source;
    public Object target;
    public Object owner;
    /**
     * Library sync role: owner is the database adapter, source the download manager, and target
     * the coroutine scope owner that updateLibraryDocuments passes when it cancels offline
     * downloads.
     */
    public LibrarySyncHelper(DocumentsDbAdapter dbAdapter, LibraryDocumentManager libraryAdapter) {
        this.type = 1;
        this.owner = dbAdapter;
        this.source = libraryAdapter;
        this.target = (CoroutineScopeOwner) AppContainer.component.scopeOwnerProvider.get();
    }

    @Override
    public String toString() {
        // Type 15 renders target as a label followed by braces that hold each linked node, and a
        // node with a null field name prints only its value. Example: label Point with nodes x=1
        // and an unnamed 2 gives Point{x=1, 2}. Any other type falls back to Object's default
        // text.
        switch (type) {
            case 15:

                StringBuilder builder = new StringBuilder(32);
                builder.append((String) target).append('{');
                // owner is the sentinel node built by the String constructor; its source is the
                // first field node, or null when none was linked, which yields Label{}.
                LibrarySyncHelper firstHelper = (LibrarySyncHelper) ((LibrarySyncHelper) owner).source;
                String  separator = "";
                while (firstHelper != null) {
                    final Object value = firstHelper.owner;
                    builder.append(separator);
                    final String fieldName = (String) firstHelper.target;  // 字段名
                    if (fieldName != null) {
                        builder.append(fieldName)
                                .append('=');
                    }
                    if (value != null && value.getClass().isArray()) {
                        // Wrapping the array and stripping the outer brackets prints its contents
                        // rather than an identity hash: an int array 1, 2 becomes [[1, 2]] and
                        // then [1, 2], and nested arrays expand as well.
                        final String arrayString = Arrays.deepToString(new Object[]{value});
                        builder.append(arrayString, 1, arrayString.length() - 1);
                    } else {
                        builder.append(value);
                    }

                    // Nodes link forward through source and a null ends the walk; every entry
                    // after the first is preceded by a comma.
                    firstHelper = (LibrarySyncHelper) firstHelper.source;
                    separator = ", ";
                }

                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Fetches the server's library for a logged-in user, and a logged-out user gets success at
     * once with no request. The request is executed in place and its ApiCall is read straight
     * away, so the calling thread waits for the answer.
     */
    public void fetchLibraryChanges(LibrarySyncCallback responseHandler) {
        if (!UserManager2.instance.isLoggedIn()) {
            Logger.debug("LibrarySyncHelper", "No syncing for logged out user");
            responseHandler.deliverSuccess();
            return ;
        }

        ApiRequest3 request = new SolvirelApiRequest("users/library/v2", LibraryDocumentState[].class, false);
        // Always from the server: the library answer is never taken from the response cache.
        request.cacheable = false;
        // The four document field paths are sent as the extras parameter; addParam takes the value
        // first and the name second, as in the other requests here.
        request.addParam(new String[]{"document.summary", "document.summary_canonical_id",
                "document.summary.concrete_documents.summary_canonical_id", "document.replaced_document_id"}, "extras");


        ApiCall apiCall = ApiUtils.get(request).execute();
        boolean isSuccess = apiCall.success;
        FailureInformation responseError = apiCall.failure;

        if (isSuccess) {
            // On success the handler is not called here; it travels with the response to a
            // LibrarySyncTask queued on the database worker.
            DatabaseWorker.postDatabaseTask(new LibrarySyncTask(this, apiCall, responseHandler, 2), null);
        } else {
            Logger.warn("LibrarySyncHelper", "Failed to get library changes:\n".concat(responseError.toString()));
            // The transport's exception when there is one, else the failure's description.
            responseHandler.deliverFailure(responseError.exception != null ? responseError.exception
                    : new java.io.IOException(responseError.toString()));
        }
    }

    /**
     * The library sync LibrarySyncWorker runs (the DocumentsDbAdapter/LibraryDocumentManager role,
     * type 1): the library changes made on this device (getPendingSyncDocuments) go to the server
     * first, then the server's library is fetched and stored; callback hears the outcome once.
     */
    public void sync(LibrarySyncCallback callback) {
        // The push result is not checked, so the fetch runs even when syncLocalChanges stopped on
        // a failed request.
        syncLocalChanges(((DocumentsDbAdapter) owner).getPendingSyncDocuments());
        fetchLibraryChanges(callback);
    }

    /**
     * Pushes pending library changes: removed documents go in one DELETE, and the rest go in one
     * POST per library_status value. Returns true only when a request fails with reason 1; it
     * returns false when everything succeeds, when there is nothing to push, or on any other
     * failure. A failed DELETE returns before any POST is sent.
     */
    public boolean syncLocalChanges(ArrayList<Document3> libraryItems) {
        DocumentsDbAdapter dbAdapter = (DocumentsDbAdapter) owner;
        // Guava's list multimap: 12 expected keys, 3 expected values per key.
        com.google.common.collect.ListMultimap<String, Integer> locallyUpdatedDocs =
                com.google.common.collect.MultimapBuilder.hashKeys(12).arrayListValues(3).build();
        ArrayList<Integer> locallyDeletedDocs = new ArrayList<>();

        // Example: pending ids 5 (saved), 7 (out of the library) and 9 (saved) give a DELETE for
        // [7] and a single POST for [5, 9] with state saved.
        for (Document3 libraryItem: libraryItems) {
            if (libraryItem.isInLibrary()) {
                String state = libraryItem.getString("library_status");
                locallyUpdatedDocs.put(state, libraryItem.getServerId());
            } else {
                locallyDeletedDocs.add(libraryItem.getServerId());
            }
        }

        if (!locallyDeletedDocs.isEmpty()) {
            Integer[] docIds = locallyDeletedDocs.toArray(new Integer[locallyDeletedDocs.size()]);
            ApiRequest3 request = new SolvirelApiRequest("users/library", Void.class, false);
            request.addParam(docIds, "document_ids");
            ApiCall apiResponse = ApiUtils.delete(request).execute();

            if (apiResponse.success) {
                Logger.info("LibrarySyncHelper", "Successfully deleted docs from library");

                for (int i : locallyDeletedDocs) {
                    // A zero library_status_local_ts marks the change as synced;
                    // updateLibraryDocuments removes only rows at 0 and overwrites only rows older
                    // than the server's timestamp.
                    dbAdapter.updateColumn("library_status_local_ts",
                            i, String.valueOf(0));
                }
            } else {
                FailureInformation responseError = apiResponse.failure;
                Logger.warn("LibrarySyncHelper", "Failed to sync locally deleted docs:\n".concat(
                        responseError.toString()));

                // Reason 1 is a connection error: the change is tried again later.
                return responseError.reason == 1;
            }
        }

        if (!locallyUpdatedDocs.isEmpty()) {
            // Statuses are sent one at a time in the multimap's unspecified key order. A failure
            // returns at once, so later statuses stay pending while earlier ones are already saved
            // on the server and locally.
            for (String statusKey : locallyUpdatedDocs.keySet()) {
                Collection<Integer> docIds = locallyUpdatedDocs.get(statusKey);
                // The library request that saves documents, with this status as their state.
                com.solvirel.api.ApiRequests.Request request = com.solvirel.api.ApiRequests.AddDocsToLibrary.create(com.google.common.primitives.Ints.toArray(docIds));
                request.addParam(statusKey, "state");
                ApiCall apiResponse = ApiUtils.post(request).execute();

                if (apiResponse.success) {
                    Logger.info("LibrarySyncHelper", "Successfully updated docs in library");

                    for (int docId : docIds) {
                        ContentValues values = new ContentValues();
                        values.put("library_status", statusKey);
                        values.put("library_status_local_ts", String.valueOf(0));
                        dbAdapter.updateDocument(docId, values);
                    }
                } else {
                    FailureInformation responseError = apiResponse.failure;
                    Logger.warn("LibrarySyncHelper", "Failed to sync locally updated docs: ".concat(
                            responseError.toString()));

                    return responseError.reason == 1;
                }
            }
        }

        return false;
    }

    /**
     * Stores the library documents from the server locally and drops local library documents
     * that the server no longer lists.
     * @param serverDocuments library documents from the server.
     */
    public void updateLibraryDocuments(List<LibraryDocumentState> serverDocuments) {
        // The write lock and one transaction span the whole reconciliation. The finally block
        // always ends the transaction, keeping the changes only if setTransactionSuccessful was
        // reached, and then releases the lock.
        DocumentsDbAdapter dbAdapter = (DocumentsDbAdapter) owner;
        try {
            dbAdapter.lockWrite();
            dbAdapter.getWritableDatabase().beginTransaction();
            // Ids of documents flagged as available soon are kept in a preference, and the set is
            // written back only when this run changes it.
            HashSet availableSoonDocs = new HashSet<>(StringUtils2.parseIntList(PreferenceStore.get("solvirel_preferences").getString
                    ("library_available_soon_doc_ids", "")));
            HashSet serverDocumentIds = new HashSet<>(serverDocuments.size());
            boolean availableSoonDocsChanged = false;

            for (LibraryDocumentState item: serverDocuments) {
                Document document = item.getDocument();
                serverDocumentIds.add(document.getServerId());
                Document3 doc = dbAdapter.getDocument(document.getServerId());

                // A listed document joins the available-soon set when it is throttled or
                // restricted for the current account; this loop never removes ids, and only the
                // removal pass below does.
                if (!availableSoonDocs.contains(document.getServerId()) &&
                        DocumentUtils.isThrottledOrRestricted(document, UserManager2.instance.getAccountInfo())) {
                    availableSoonDocs.add(document.getServerId());
                    availableSoonDocsChanged = true;
                }

                // Every listed item's row is inserted or refreshed before the timestamp check, so
                // document data always follows the server and only the library status is gated.
                if (doc == null) {
                    dbAdapter.insertDocument(document);
                } else {
                    dbAdapter.putDocument(document);
                }

                // A stored document is only updated when the server's change is newer than the local one.
                boolean shouldUpdate = true;

                if (doc != null) {
                    Object localTimestamp = doc.getAttribute("library_status_local_ts");
                    // Example: a server timestamp of 1700 against a local 0 or missing value
                    // updates the row. Against a pending local 1800 the local status is kept for
                    // the next push, and equal values also keep the local row.
                    shouldUpdate = item.getLibraryServerTimestampSeconds() >
                            (localTimestamp == null ? 0 : ((Integer) localTimestamp).intValue());
                }

                if (shouldUpdate) {
                    int libraryServerTimestampSeconds = item.getLibraryServerTimestampSeconds();
                    ContentValues values = new ContentValues();
                    values.put("library_status", item.getState());
                    values.put("library_status_local_ts", String.valueOf(0));
                    // The server timestamp is stored in the bookmarked column, and the zero local
                    // timestamp marks the row as matching the server.
                    values.put("bookmarked", String.valueOf(libraryServerTimestampSeconds));
                    dbAdapter.updateDocument(document.getServerId(), values);
                }
            }

            // The second pass goes over the local library rows fetched with argument 3 and drops
            // those the server no longer lists.
            List<Document3> bookmarkedDocs = dbAdapter.getLibraryDocuments(3);

            for (Document3 doc : bookmarkedDocs) {
                Object localTimestamp = doc.getAttribute("library_status_local_ts");
                // Only rows with no pending local change are dropped, so a document added on this
                // device but not yet pushed survives even though the server does not list it.
                if ((localTimestamp == null ? 0 : ((Integer) localTimestamp).intValue()) == 0 &&
                        !serverDocumentIds.contains(doc.getServerId())) {
                    dbAdapter.removeFromLibrary(doc.getServerId(), 0);
                    BaseUtils.trackDocInLibraryState("removed",
                            doc.getServerId(), doc.getString("document_type"), FeedModuleType.deleted_on_server);
                    // The offline state passed below is -2 for a document that is not downloaded
                    // and 0 for one that is, after any offline download has been cancelled.
                    int downloadState = -2;
                    final int documentId = doc.getServerId();
                    final boolean isDownloaded = doc.isDownloaded();

                    if (isDownloaded) {
                        if (doc.isDownloadedForOffline()) {
                            ((LibraryDocumentManager)source).cancelDownload(
                                    (CoroutineScopeOwner) target, doc, null);
                        }
                        boolean isAudioOrPodcast = doc.isAudiobook() || doc.isPodcastEpisode();
                        if (isAudioOrPodcast) {
                            // Downloaded audiobooks are reported with 2 and podcast episodes with
                            // 1.
                            Analytics.trackRemoval(documentId,
                                    LibrarySyncStatus.deleted_on_server, doc.isAudiobook() ? 2 : 1,
                                    0);
                        }
                        downloadState = 0;
                    }
                    dbAdapter.setOfflineStateForDocument(doc, downloadState);
                    if (availableSoonDocs.contains(doc.getServerId())) {
                        availableSoonDocs.remove(doc.getServerId());
                        availableSoonDocsChanged = true;
                    }
                }
            }

            // The preference is rewritten only when an id was added or removed, with the set
            // joined back into one string.
            if (availableSoonDocsChanged) {
                PreferenceStore.get("solvirel_preferences").edit().putString
                        ("library_available_soon_doc_ids", StringUtils2.joinIntList(new
                                ArrayList<Integer>(availableSoonDocs))).apply();
            }

            // Marks the transaction for commit; an exception anywhere above skips this line, so
            // endTransaction rolls everything back.
            dbAdapter.getWritableDatabase().setTransactionSuccessful();
        } finally {
            dbAdapter.getWritableDatabase().endTransaction();
            dbAdapter.unlockWrite();

            // VACUUM runs only after the transaction has ended, because SQLite refuses to vacuum
            // inside an open transaction, and it takes the write lock again just for itself.
            try {
                dbAdapter.lockWrite();
                dbAdapter.getWritableDatabase().execSQL("VACUUM");
            } finally {
                dbAdapter.unlockWrite();
            }
        }

        // The event is posted only when the method returns normally; if anything above throws, the
        // finally block runs and the exception leaves before this line.
        EventBus.getDefault().post(SyncLibraryFinishedEvent.INSTANCE);
        Logger.debug("LibrarySyncHelper", "sent SyncLibraryFinishedEvent");
    }

    public void onShow() {

    }

    public void onError() {

    }

    @Override
    public void onPostExecute(Object downloadedDoc) {
        Document3 downloaded = (Document3) downloadedDoc;
        Document document = (Document)target;

        if (downloaded != null) {
            document.setInLibrary(downloaded.isInLibrary());
            document.setLibraryStatus(downloaded.getString("library_status"));
            document.setPromptToSave(downloaded.promptToSave);
            ((DocumentListener)owner).onDocumentLoaded(document);
        }
    }

    @Override
    public Object doInBackground() {
        LibraryDocumentManager libraryManager = (LibraryDocumentManager) source;
        Document doc = (Document) target;
        Document3 downloaded = libraryManager.libraryStore.getDocument(doc.getServerId());
        return new Pair<>(downloaded, doc).first;
    }

    // Listener3's failure callback (the interface is in no file): the view is hidden.
    public void onFailure(Throwable e) {
        ((View)target).setVisibility(View.GONE);
    }

    @Override
    public View getRoot() {
        switch (this.type) {
            case 10:
                return (CardView) this.target;

            case 11:
                return (LinearLayout) this.target;

            case 13:
                return (ConstraintLayout) this.target;

            default:
                return (MaterialCardView) this.target;
        }

    }

    /**
     * General constructor; the boolean is not used.
     */
    public LibrarySyncHelper(int type, Object target, Object owner, Object source, boolean unused) {
        super();
        this.type = type;
        this.target = target;
        this.owner = owner;
        this.source = source;
    }

    public LibrarySyncHelper(String label, int type) {
        this.type = type;
        switch (type) {
                // Case 20 (Media3's MPEG-TS track format) stands in LibrarySyncHelperLibraryTwin.
                default:
                    // Every type takes this branch. One new type 14 node becomes both source and
                    // owner, the sentinel that toString's chain hangs from, and the label goes
                    // into target.
                    this.source = this.owner = new LibrarySyncHelper(14, false);
                    target = label;
                    return;

        }
    }


    /**
     * Type 11 view binding: target holds the root LinearLayout, owner the position view and source
     * the TextView; the like layout is not stored.
     */
    public LibrarySyncHelper(LinearLayout linearLayout, View position, LinearLayout like, TextView textView) {
        type = 11;
        target = linearLayout;
        owner = position;
        source = textView;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause. The method never returns, so its RuntimeException return type only serves callers
     * that write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }

    /**
     * Sets only the type and leaves all three slots null; the String constructor builds its
     * sentinel node this way.
     */
    public LibrarySyncHelper(int type, boolean  unused) {
        this.type = type;
    }
    /**
     * The argument order here is source, target, owner, type, unlike the five-argument
     * constructor.
     */
    public LibrarySyncHelper(Object source, Object target, Object owner, int type) {
        this.type = type;
        this.source = source;
        this.target = target;
        this.owner = owner;
    }

}
