/*
 * Shows download status for a document and lets the user remove or stop its download after
 * confirming. getPrimaryText emits a first label from the store's current state and then live
 * labels from its state flow. A state of not downloaded triggers completion. On click, a dialog
 * confirms the request, and its positive answer runs the removal on the database worker. That
 * removal either caches the document, for reader text, or cancels its download, then records the
 * new offline state and a tracking event.
 */
package com.solvirel.app.bookpage.actions;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxConvertKt;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

import unnamed.Action;
import unnamed.BookPageActionListener;
import unnamed.RunnableTask;
import unnamed.BookPageAction2;
import unnamed.MultiTypeHandler;
import unnamed.DownloadSource;
import unnamed.DownloadManager2;
import unnamed.BaseUtils;
import unnamed.InProgressState;
import unnamed.NotDownloadedState;
import unnamed.FeedModuleType;
import unnamed.Document3;
import unnamed.QueuedState;
import unnamed.StateFlowWrapper;
import unnamed.DocumentsDbAdapter;
import unnamed.DownloadState2;
import unnamed.LibraryDocumentManager;
import unnamed.CoroutineScopeOwner;
import unnamed.BaseListener;
import unnamed.DatabaseWorker;
import unnamed.ResultUtils;
import unnamed.DocumentDownloadManager;
import unnamed.DialogBuilder;
import unnamed.Logger;
import unnamed.SwitchRunnable2;
import unnamed.AppContainer;

@Deprecated
public class RemoveDownloadAction extends BookPageAction2 {

    /**
     * Also used as the tag of the confirmation dialog.
     */
    private final static String TAG = "RemoveFromDeviceAction";
    private final boolean showFilesize;
    /**
     * Passed to cancelDownload; it stays null unless setDownloadCancelSource is called first.
     */
    private DownloadSource downloadCancelSource;
    private final String downloadedString;

    /**
     * Always treated as a DocumentDownloadManager at each use in this class.
     */
    CoroutineScopeOwner solvirelDownloadManager;

    /**
     * Captured in getPrimaryText and shown in the percentage label.
     */
    private long fileSize;

    public RemoveDownloadAction(FragmentActivity activity, Document document, boolean isFromReader, boolean showFilesize, BookPageActionListener listener) {
        super(activity, document, isFromReader, listener);

        solvirelDownloadManager = (CoroutineScopeOwner) AppContainer.component.downloadManagerProvider.get();
        this.showFilesize = showFilesize;

        // On the book page the finished label reads as downloaded; elsewhere it reads as remove
        // download.
        downloadedString = getString(activity instanceof BookPageActivity ?
                R.string.book_page_action_downloaded :
                R.string.book_page_action_remove_download);
    }

    public void setDownloadCancelSource(DownloadSource downloadCancelSource) {
        this.downloadCancelSource = downloadCancelSource;
    }

    private void observeDownloadState(int downloadId, Subscriber subscriber) {
        DocumentDownloadManager downloadManager = (DocumentDownloadManager) this.solvirelDownloadManager;
        DownloadManager2 states = downloadManager.getStateStore();

        // The store's state map (its flow, as an Rx stream) narrowed to this document's state; each
        // change becomes a label on the main thread, until the label's subscriber unsubscribes. Once
        // the download is gone, the action reports completion, so the page picks its download action.
        io.reactivex.disposables.Disposable updates = RxConvertKt.asObservable(states.progressFlow, EmptyCoroutineContext.INSTANCE)
                .map(map -> states.getState(downloadId))
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> { if (state instanceof NotDownloadedState) notifyCompleted(); else subscriber.onNext(textForState((DownloadState2) state)); });
        // Ties the Rx 2 subscription to the Rx 1 subscriber, so unsubscribing the label stream
        // stops collecting the flow.
        subscriber.add(Subscriptions.create(updates::dispose));
    }

    /** Queued, a percentage while downloading, else the downloaded text (as getPrimaryText's first label). */
    private String textForState(DownloadState2 downloadState) {
        if (downloadState instanceof QueuedState) {
            return getString(R.string.book_page_action_download_queued);
        }
        if (downloadState instanceof InProgressState) {
            return textForDownloadInProgress(((InProgressState) downloadState).progress);
        }
        return downloadedString;
    }

    private void removeDocumentFromDevice() {
        final DocumentsDbAdapter dbAdapter = DocumentsDbAdapter.getDefaultInstance();
        LibraryDocumentManager libraryManager = new LibraryDocumentManager(dbAdapter);
        int downloadId = document.getDownloadId();
        Document3 docToDelete = dbAdapter.getDocument(downloadId);
        // Without a database row, the failure is logged and nothing is changed.
        if (docToDelete == null) {
            Logger.logFatalTagged(TAG, "DB doc null for id: " + downloadId);
            return;
        }

        int status;

        // Reader text is cached and marked -2 instead of cancelled. Any other case cancels the
        // download with the cancel source and marks it 0.
        if (isFromReader && !document.isReaderTypeAudio()) {
            ((DocumentDownloadManager)solvirelDownloadManager).cacheDocument(docToDelete);
            status = -2;
        } else {
            libraryManager.cancelDownload(solvirelDownloadManager, docToDelete, downloadCancelSource);
            status = 0;
        }

        dbAdapter.setOfflineStateForDocument(docToDelete, status);
        libraryManager.updateOfflineState(docToDelete, false);
        // The tracking event names the module as reader action or offline toggle, depending on
        // where the action came from.
        BaseUtils.trackDocInLibraryState("removed", docToDelete.getDocId(), docToDelete.getString("document_type"), isFromReader ? FeedModuleType.reader_action : FeedModuleType.toggle_offline);
    }

    /**
     * Completes only in the cached reader-text case. In the cancel case, completion is left to the
     * state observer, which reports it on NotDownloadedState.
     */
    public void notifyRemoveFinished() {
        if (isFromReader && !document.isReaderTypeAudio()) {
            notifyCompleted();
        }
    }

    /** The database-thread half of removeFromDevice (RunnableTask 4). */
    public static void invokeRemoveFromDeviceLambda(RemoveDownloadAction action) {
        action.removeDocumentFromDevice();
    }

    /** The remove dialog's positive answer (its listener, MultiTypeHandler.handleCallback 801). */
    public static void invokeRemoveFromDevice(RemoveDownloadAction action) {
        action.removeFromDevice();
    }

    private void removeFromDevice() {
        // The removal runs on the database worker, not the UI thread; a second task is posted
        // alongside it.
        DatabaseWorker.postDatabaseTask(new RunnableTask(4, this), new SwitchRunnable2(11, this));
    }

    @Override
    public Observable<String> getPrimaryText() {
        // The download id is read now and captured for the live observation started on
        // subscription.
        final int downloadId = document.getDownloadId();
        this.fileSize = document.getDownloadFileSize();
        Observable<String> observeDownloadStateObservable;
        DownloadState2 downloadState = ((DocumentDownloadManager)solvirelDownloadManager).getStateStore().getState(document.getServerId());
        // The first label has no percentage, because the progress value is not read here. Later
        // in-progress states show the percentage.
        String text = (downloadState instanceof QueuedState) ? getString(R.string.book_page_action_download_queued) : (downloadState instanceof InProgressState) ? getString(R.string.book_page_action_download_downloading) : downloadedString;
        Observable.OnSubscribe<String> onSubscribe = o -> observeDownloadState(downloadId, (Subscriber) o);
        observeDownloadStateObservable = Observable.create(onSubscribe);
        // concat emits the immediate label first, and only then subscribes to the live stream.
        // Each subscriber therefore starts its own state observation.
        return Observable.concat(Observable.just(text), observeDownloadStateObservable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()));
    }

    private String textForDownloadInProgress(int percentage) {
        // For example, progress 40 fills the format with 40 and the size formatted by ResultUtils.
        return getString(R.string.book_page_action_download_percent, percentage, ResultUtils.formatSize(fileSize));
    }

    @Override
    public void handleClick() {
        int serverId = document.getServerId();
        DocumentDownloadManager documentDownloadManager = (DocumentDownloadManager) solvirelDownloadManager;
        // While downloading, the positive button offers to stop the download; otherwise it offers
        // to remove it.
        int titleRes = documentDownloadManager.isDownloadInProgress(serverId)
                ? R.string.book_page_action_stop_downloading
                : R.string.book_page_action_remove_download;
        DialogBuilder dialog = new DialogBuilder(24);
        dialog.setTitleId(R.string.remove_downloaded_title);
        dialog.setMessageString(activity.getResources().getString(R.string.remove_downloaded_message));
        dialog.setNegativeMessageId(R.string.Cancel);
        dialog.setPositiveMessageId(titleRes);
        dialog.setListener(new MultiTypeHandler(this));
        dialog.show2(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public String toString() {
        // Returns the same name as TAG, not the class name.
        return "RemoveFromDeviceAction";
    }
}
