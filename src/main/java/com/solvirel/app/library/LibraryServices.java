/*
 * Keeps documents in the local store and the server in step for saving to the library, setting a
 * reading status and downloading for offline use, and shows the notice or rating dialog that
 * follows a save. documentStore comes in through the constructor, while the download helper,
 * offline store and download queue are fetched lazily from ServiceLocator just before use. A save
 * through saveDocumentToLibrary adds the local entry, marks it new, posts a download-state event,
 * sends a server request when logged in and then posts the dialog step to the UI thread.
 * saveDocumentsToServer stamps and logs each document, restarts downloads for entries already held
 * offline, then sends one batch request and starts a sync. downloadForOffline swaps an excerpt for
 * its whole document, makes sure an entry exists and is saved, then marks it downloaded or
 * dispatches a download toggle.
 */
package com.solvirel.app.library;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import documentevents.DocumentAddedEvent;
import documentevents.DocumentOfflineEvent;
import documentevents.DownloadQueuedEvent;

import com.solvirel.api.ApiCallback;
import com.solvirel.api.ApiClient;
import com.solvirel.api.ApiRequests;
import com.solvirel.api.FailureInfo;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.SaveResponse;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.rating_playstore.RatingDialogFragmentActivity;
import unnamed.Analytics;
import com.solvirel.app.ui.Toaster;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;
import unnamed.DialogListener;
import com.solvirel.data.download.AudioPlayerPresenter;
import com.solvirel.data.download.DownloadManager;
import com.solvirel.data.download.DownloadService;

import queue.DownloadQueue;

import tracking.LibraryTracking.Download;
import tracking.LibraryTracking.OfflineState;
import tracking.LibraryTracking.Save;

import unnamed.LibraryStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.ActionDispatcher;
import unnamed.Logger;
import common.QueueDispatcher;
import common.SessionManager;

import bus.EventBus;

import push.PushPreference;

import util.Clock;
import util.DocumentUtils;
import util.Prefs;
import util.UiPoster;
import util.UiTask;

import rating.RatingTracker;

import library.LibraryEntry;

import resources.Strings;

import downloader.DownloadHelper;

import unnamed.DocumentsDbAdapter;
import store.SleepTimer;

import libraryevents.DownloadStateEvent;
import libraryevents.EventPoster;
import libraryevents.LibraryStatusEvent;
import libraryevents.LibraryUpdatedEvent;

import injection.ServiceLocator;

import offline.OfflineStore;

import actions.TrackingAction;

import sync.LibrarySync;

import scope.UserScopeProvider;

/**
 * Handles management of books operations: save, download, library status, etc.
 */
public class LibraryServices {

    /**
     * Used as the log tag and also as the fragment tag of the available-titles dialog.
     */
    private static final String TAG = "LibraryServices";
    
    /** The single DocumentStore we share here. */
    private final DocumentsDbAdapter documentStore;

    /**
     * Null until initDownloadHelpers runs; any code that reads it here must call that first.
     */
    private OfflineStore offlineStore;

    /**
     * Filled lazily together with offlineStore by initDownloadHelpers.
     */
    private DownloadHelper downloadHelper;

    /**
     * Null until initOfflineStore runs, which queueDownload always calls before reading it.
     */
    private DownloadQueue downloadQueue;

    /**
     * Never assigned in this class, yet saveDocumentsToServer dereferences it, so it must be
     * non-null before any save reaches the server.
     */
    public UserScopeProvider userScopeProvider;

    /**
     * Most lookups use this injected store, while fillWholeDocument, saveDocumentsToServer and
     * finishSave call DocumentsDbAdapter.getDefaultInstance() instead.
     */
    public LibraryServices(DocumentsDbAdapter documentStore) {
        this.documentStore = documentStore;
        ServiceLocator.getInstance().inject(this);
    }

    /**
     * The pair itself is always created; only its first element is null when the document has no
     * stored entry.
     */
    private Pair<LibraryEntry, Document> toLibraryPair(Document document) {
        LibraryEntry entry = documentStore.findEntry(document.getServerId());
        return new Pair<>(entry, document);
    }

    /**
     * Resolves an excerpt in two lookups: the excerpt's own entry by server id, then the entry
     * named by its getWholeDocumentId. With no stored excerpt entry the document is left as it
     * was, which downloadForOffline detects through a null whole document.
     */
    private void fillWholeDocument(Document document) {
        DocumentsDbAdapter store = DocumentsDbAdapter.getDefaultInstance();
        LibraryEntry partialDoc = store.findEntry(document.getServerId());
        if (partialDoc != null) {
            LibraryEntry wholeDoc = store.findEntry(partialDoc.getWholeDocumentId());
            document.setWholeDocument(DocumentUtils.toDocument(wholeDoc));
        }
    }

    /**
     * Sends the given documents to the server in one request and refreshes their local state.
     * 
     * @param documents list of documents to update
     * @param tracking touchpoint of the call
     */
    private void saveDocumentsToServer(final List<Document> documents, Save.SaveSource tracking) {
        DocumentsDbAdapter store = DocumentsDbAdapter.getDefaultInstance();
        final List<Integer> ids = new ArrayList<>();
        for (Document document : documents) {
            int docId = document.getServerId();
            ids.add(docId);
            // Each document's updated-at time is stamped with the current time before any request
            // is sent.
            store.setUpdatedAt(docId, Clock.now());
            
            Save.log(docId, document.getDocumentType(), tracking);

            LibraryEntry libraryEntry = documentStore.findEntry(document.getServerId());
            if (libraryEntry != null) {
                // Loads offlineStore, which the next lines read and which may still be null on a
                // first call.
                initDownloadHelpers();
                // Posts a state event with loading set to false for every document that already
                // has a local entry.
                postDownloadStateEvent(libraryEntry, false);
                // Only entries already held for offline use get a new download, with its source
                // derived from the save touchpoint.
                if (offlineStore.isDownloadedForOffline(libraryEntry.getServerId())) {
                    startDownload(offlineStore, libraryEntry, Download.DownloadSource.of(tracking));
                }
            }
        }
        // All ids go into one batch request, so three documents give a single request carrying an
        // array of three ids; an empty list still sends a request with an empty array.
        final ApiClient.Call call = ApiClient.batch(ApiRequests.LibraryBulk.request(ids.toArray(new Integer[ids.size()])));
        call.enqueue(new ApiCallback<Void>() {

            @Override
            public void onSuccess(Void result) {
                // LibraryUpdatedEvent is a shared instance, so listeners get the same object on
                // every successful save.
                EventBus.getDefault().post(LibraryUpdatedEvent.INSTANCE);
            }

            @Override
            public void onFailure(FailureInfo info) {
                call.cancel();
            }
        });

        // The sync starts right away with the same ids and does not wait for the batch call to
        // finish.
        new LibrarySync(SolvirelApp.instance).sync(userScopeProvider.forUser(SessionManager.currentUser()), ids, null);
    }

    /**
     * Shows at most one dialog after an add: the available-titles notice when it applies,
     * otherwise the rating dialog.
     */
    private void handleAddedToLibrary(final FragmentActivity activity, final Document document) {
        final RatingTracker tracker = RatingTracker.getInstance();

        // only show the Rating dialog if the available titles notice was not shown
        final boolean noticeShown = showAvailableTitlesNotice(activity, document);
        // When the notice was shown, the tracker is flagged as shown and neither tracking nor the
        // rating dialog runs.
        if (noticeShown) {
            tracker.setShown(true);
        } else {
            tracker.track(true, "added_book_to_library", document);
            RatingDialogFragmentActivity.show(activity);
        }
    }

    private void postDownloadEvent(LibraryEntry libraryEntry) {
        // The entry's download status is reset to 0 in the store before the queued event is
        // posted.
        documentStore.setDownloadStatus(libraryEntry, 0);
        EventPoster.post(EventBus.getDefault(), new DownloadQueuedEvent(libraryEntry.getServerId()));
    }

    private void updateLibraryStatus(int docId, String status) {
        documentStore.setStatusAt(docId, status, Clock.now());
    }

    /**
     * Each helper is fetched at most once; later calls find the field set and skip the lookup.
     */
    private void initDownloadHelpers() {
        if (downloadHelper == null) {
            downloadHelper = ServiceLocator.getInstance().getDownloadHelper();
        }
        if (offlineStore == null) {
            offlineStore = ServiceLocator.getInstance().getOfflineStore();
        }
    }

    /**
     * Lazily fetches downloadQueue once from ServiceLocator.
     */
    private void initOfflineStore() {
        if (downloadQueue == null) {
            downloadQueue = ServiceLocator.getInstance().getDownloadQueue();
        }
    }

    private void postDownloadStateEvent(LibraryEntry libraryEntry, boolean startLoading) {
        EventPoster.post(EventBus.getDefault(), new DownloadStateEvent(libraryEntry.getServerId(), startLoading, libraryEntry.getDocumentType()));
    }

    /**
     * force picks the state list the Start action is built with: true gives a list holding Queued,
     * false a list holding NotQueued. The action, with its flag set to true, then goes to the
     * queue through QueueDispatcher.
     */
    public void queueDownload(int docId, DownloadQueue.DownloadItem downloadItem, boolean force) {
        initOfflineStore();

        List<DownloadQueue.DownloadState> states;
        if (force) {
            states = Collections.<DownloadQueue.DownloadState>singletonList(DownloadQueue.DownloadState.Queued.INSTANCE);
        } else {
            states = Collections.<DownloadQueue.DownloadState>singletonList(DownloadQueue.DownloadState.NotQueued.INSTANCE);
        }

        DownloadQueue.DownloadAction.Start downloadAction = new DownloadQueue.DownloadAction.Start(docId, downloadItem, true, states);
        QueueDispatcher.INSTANCE.enqueue(downloadQueue, downloadAction);
    }

    /**
     * Download status is tracked only when a source is given and the entry needs downloading:
     * queued if the entry is queued, otherwise downloading. The entry is then saved to the given
     * store, dropped from DownloadManager, the audio presenter is refreshed with its current
     * state, and the queued event is posted off the calling thread.
     */
    public void startDownload(OfflineStore offlineStore, LibraryEntry libraryEntry, Download.DownloadSource source) {
        if (source != null && libraryEntry.needsDownload()) {
            Download.DownloadStatus downloadStatus = libraryEntry.isQueued() ? Download.DownloadStatus.queued : Download.DownloadStatus.downloading;
            Download.updateStatus(libraryEntry, source, downloadStatus);
        }
        
        int docId = libraryEntry.getServerId();
        offlineStore.saveEntry(libraryEntry);
        DownloadManager.getInstance().remove(docId);

        SolvirelApp app = SolvirelApp.instance;
        AudioPlayerPresenter.update(app, docId, AudioPlayerPresenter.get(app, docId).getState());

        if (libraryEntry.isStoredOffline()) {
            offlineStore.markOffline(libraryEntry);
        }

        SleepTimer.runAsync(new Runnable() {
            @Override
            public void run() {
                postDownloadEvent(libraryEntry);
            }
        });
    }

    /**
     * Adds the document first when it has no entry, then marks the entry unavailable; if the add
     * still yields no entry, nothing is changed.
     */
    public void clearDownloadFlag(Document document) {
        int docId = document.getServerId();
        LibraryEntry entry = documentStore.findEntry(docId);
        if ( entry == null ) {
            documentStore.addDocument(document);
            entry = documentStore.findEntry(docId);
        }

        if ( entry != null ) {
            entry.setAvailable(false);
        }
    }

    /**
     * The document object gets the new status at once. The store write and the LibraryStatusEvent
     * go to SleepTimer.runWithFallback as two separate runnables, and the server is called only
     * for a logged-in user, with failures ignored.
     */
    public void setLibraryStatus(Document document, LibraryStatus status) {
        final String statusString = status.toString();
        document.setLibraryStatus(statusString);

        final int docId = document.getServerId();
        SleepTimer.runWithFallback(new Runnable() {
            @Override
            public void run() {
                updateLibraryStatus(docId, statusString);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // The status passes through toString and back through fromString, so the two must
                // round-trip for the event to carry the same value.
                EventBus.getDefault().post(new LibraryStatusEvent(docId, LibraryStatus.fromString(statusString)));
            }
        });

        if (SessionManager.getInstance().isLoggedIn()) {
            ApiClient.send(ApiRequests.libraryStatus(statusString, docId)).enqueue(new ApiCallback<SaveResponse[]>() {
                @Override
                public void onSuccess(SaveResponse[] result) {
                    documentStore.notifyLibraryChanged(docId);
                }

                @Override
                public void onFailure(FailureInfo info) {
                    // no-op
                }
            });
        }
    }

    public void setLibraryStatusForBook(LibraryEntry libraryEntry, LibraryStatus status) {
        setLibraryStatus(DocumentUtils.toDocument(libraryEntry), status);
    }

    /**
     * Passing no activity means neither dialog can be shown after this save.
     */
    public void saveDocument(Save.SaveSource tracking, final Document document) {
        saveDocumentToLibrary(tracking, document, null);
    }

    /**
     * Returns null when the freshly added document still cannot be found; callers check for this.
     */
    protected LibraryEntry createLibraryEntry(Document document, int docId) {
        documentStore.addDocument(document);
        return documentStore.findEntry(docId);
    }

    /**
     * Entries already cached or downloading are only marked downloaded in the offline store; all
     * others get a ToggleDownload action tagged with the book page toggle.
     */
    public void markDownloaded(LibraryEntry libraryEntry) {
        // Do not download something already in the device library
        if (libraryEntry.isCached() || libraryEntry.isDownloading()) {
            Logger.debug(TAG,"Document " + libraryEntry.getServerId() + " is already cached, marking as downloaded for offline");
            initDownloadHelpers();
            offlineStore.markDownloaded(libraryEntry);
            Logger.debug(TAG,"DownloadFinishedEvent posted for " + libraryEntry.getServerId() + " and store offline is true");
            return;
        }
        initDownloadHelpers();
        ActionDispatcher.INSTANCE.dispatch(downloadHelper, new DownloadHelper.Action.ToggleDownload(libraryEntry.getServerId(), TrackingAction.bookpage_toggle_download));
    }

    public void downloadForOffline(Document document, Save.SaveSource tracking, Download.DownloadSource downloadSource) {
        // Fill whole document if we are only saving excerpt
        if (document.isPartialMembership()) {
            fillWholeDocument(document);
        }

        // If the fill failed, abort
        if (document.isPartialMembership() && document.getWholeDocument() == null) {
            Logger.warn(TAG, "Tried to download a partial document for offline without a whole document: " + document.getServerId());
            return;
        }

        int docId;
        LibraryEntry libraryEntry = documentStore.findEntry(document.getServerId());
        // This saves the document as passed in, which for an excerpt is the excerpt itself, and
        // only when it has a stored entry that is not yet in the library.
        if (libraryEntry != null && !libraryEntry.isInLibrary()) {
            saveDocument(tracking, document);
        }
        // From here on docId and libraryEntry refer to the whole document, so an excerpt and its
        // whole document may both end up saved.
        if (document.isPartialMembership()) {
            document = document.getWholeDocument();
        }
        docId = document.getServerId();
        libraryEntry = documentStore.findEntry(docId);

        if (libraryEntry == null) {
            libraryEntry = createLibraryEntry(document, docId);
            if (libraryEntry == null) {
                Logger.warn(TAG, "failed to create document to download");
                return;
            }
        }

        if (!libraryEntry.isInLibrary()) {
            saveDocument(tracking, document);
        }
        // The download service starts before the entry is marked, then tracking, the offline event
        // and the analytics follow.
        DownloadService.start();
        markDownloaded(libraryEntry);
        Download.start(libraryEntry, downloadSource);
        EventPoster.post(EventBus.getDefault(), new DocumentOfflineEvent(docId));
        logOfflineState(libraryEntry, true);
    }

    /**
     * Allows asynchronous loading of properties in a document that actually come from its LibraryEntry
     */
    public void loadLibraryStatus(final Document document, final DocumentCallback callback) {
        // The entry is looked up in the background and applied in onPostExecute. The callback runs
        // only when an entry exists, so a document missing from the store never reaches it.
        SleepTimer.load(new SleepTimer.Task<LibraryEntry>() {

            @Override
            public LibraryEntry doInBackground() {
                Pair<LibraryEntry, Document> pair = toLibraryPair(document);
                return pair!=null ? pair.first : null;
            }

            @Override
            public void onPostExecute(LibraryEntry result) {
                apply(result);
            }

            public void apply(LibraryEntry entry) {
                if (entry != null) {
                    document.setInLibrary(entry.isInLibrary());
                    document.setLibraryStatus(entry.getLibraryStatus());
                    document.setPromptToSave(entry.isPromptToSave());
                    callback.accept(document);
                }
            }
        });
    }

    /**
     * Receives a document once its library properties have been loaded
     */
    public interface DocumentCallback {
        void accept(Document document);
    }

    /**
     * Documents new to the device, audiobooks excepted, get library flag -2 and a
     * DocumentAddedEvent. Every document is then sent through the batch server save before uiTask
     * is posted.
     */
    public void finishSave(final Document document, UiTask uiTask, Save.SaveSource tracking, final boolean isNewToDevice) {
        if(isNewToDevice && !document.isAudioBook()) {
            DocumentsDbAdapter.getDefaultInstance().setLibraryFlag(document.getServerId(), -2);
            EventPoster.post(EventBus.getDefault(), new DocumentAddedEvent(document.getServerId()));
        }
        saveSingleDocument(document, tracking);
        UiPoster.post(uiTask);
    }

    /**
     * Both analytics events get the same list, and an entry being offlined is appended when
     * contains, which relies on LibraryEntry equality, does not already find it.
     */
    public void logOfflineState(LibraryEntry libraryEntry, boolean isOfflined) {
        List<LibraryEntry> offlineEntries = documentStore.findEntries(false, 1, -1, -4);
        if (isOfflined && !offlineEntries.contains(libraryEntry)) {
            offlineEntries.add(libraryEntry);
        }
        Analytics.track("ONDEVICE_DOCUMENTS", OfflineState.onDeviceDocuments(offlineEntries));
        Analytics.track("DOC_OFFLINE_STATE_CHANGED", OfflineState.offlineStateChanged(offlineEntries, libraryEntry, isOfflined));
    }

    /**
     * Returns true only when the dialog is actually shown; null arguments, a non-available title,
     * notifications already enabled or an earlier showing all give false.
     */
    public boolean showAvailableTitlesNotice(FragmentActivity activity, final Document document) {

        if(activity == null || document == null) {
            return false;
        }
        final SessionManager sessionManager = SessionManager.getInstance();
        final UserAccountInfo userInfo = sessionManager.getUserInfo();

        boolean isAvailableTitle = DocumentUtils.isAvailableTitle(userInfo, document);
        boolean titlesAlreadyEnabled = PushPreference.AVAILABLE_TITLES.isEnabled();

        if (isAvailableTitle && !titlesAlreadyEnabled) {
            final String title = SolvirelApp.instance.getString(Strings.availableTitlesTitle);
            // The message with a date is used only when user info exists and its next accrual date
            // is non-zero.
            final String msg = userInfo != null && userInfo.getCreditNextAccrualDate() != 0
                    ? SolvirelApp.instance.getString(Strings.availableTitlesMessageWithDate, document.getTitle(), Clock.formatDate(userInfo.getCreditNextAccrualDate()))
                    : SolvirelApp.instance.getString(Strings.availableTitlesMessage, document.getTitle());

            final SharedPreferences defaults = Prefs.defaults();
            // The flag is written before the activity check, so if the activity is finishing or
            // changing configuration, the notice is skipped and never offered again.
            if (!defaults.getBoolean("notify_available_titles_shown", false)) {

                defaults.edit().putBoolean("notify_available_titles_shown", true).apply();

                if (!activity.isChangingConfigurations() && !activity.isFinishing()  && !activity.isDestroyed()) {
                    new DefaultFormDialog.Builder()
                            .setTitle(title)
                            .setMessage(msg)
                            .setPositiveButton(Strings.availableTitlesPositive)
                            .setNegativeButton(Strings.availableTitlesNegative)
                            .setListener(unnamed.LibraryNotificationDialogListener.class)
                            .show(activity.getSupportFragmentManager(), TAG);

                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Routes one document through the same batch path as saveDocuments, as a list of one.
     */
    public void saveSingleDocument(Document document, Save.SaveSource tracking) {
        saveDocumentsToServer(Collections.singletonList(document), tracking);
    }

    public void saveDocuments(List<Document> documents, Save.SaveSource tracking) {
        saveDocumentsToServer(documents, tracking);
    }

    /**
     * The whole save runs inside one try block; any exception is logged, and a generic error toast
     * is posted to the UI thread.
     */
    public void saveDocumentToLibrary(final Save.SaveSource tracking, final Document document, final FragmentActivity activity) {
        try {
            LibraryEntry entry = documentStore.findEntry(document.getServerId());
            final int createdAt = Clock.now();
            final int documentId = document.getServerId();
            if (entry == null) {
                documentStore.addDocument(document);
                entry = documentStore.findEntry(documentId);
            }
            if (entry != null) {
                // Every found entry is stamped new with createdAt, and the shared new_in_library
                // preference is set to true.
                documentStore.setNewInLibrary(documentId, createdAt);
                Prefs.defaults().edit().putBoolean("new_in_library", true).apply();
                postDownloadStateEvent(entry, true);

                // The saved event is logged only when the stored entry was not already in the
                // library.
                if (!entry.isInLibrary()) {
                    Save.logSaved(documentId, entry.getDownloadDate(), tracking);
                }
            }

            if (SessionManager.getInstance().isLoggedIn()) {
                ApiClient.send(ApiRequests.SaveDocument.request(documentId)).enqueue(new ApiCallback<SaveResponse[]>() {
                    @Override
                    public void onSuccess(SaveResponse[] result) {
                        documentStore.notifyLibraryChanged(documentId);
                    }

                    @Override
                    public void onFailure(FailureInfo info) {
                        // Logging happens only when the failure is neither a client nor a server
                        // error.
                        if( !info.isClientError() && !info.isServerError() ) {
                            Logger.error(TAG, "Client error when trying to save document to server", info.getMessage());
                        }
                    }
                });
            }

            // Show the dialog
            if(activity != null) {
                // The dialog step is posted to the UI thread so it runs there even when the save
                // was started elsewhere.
                UiPoster.post(() -> handleAddedToLibrary(activity, document));
            }
        } catch (Exception e) {
            Logger.error(TAG,"Internal code error occurred during save action", e);
            UiPoster.post(() -> Toaster.show(Strings.genericError, Toast.LENGTH_SHORT));
        }
    }
}
