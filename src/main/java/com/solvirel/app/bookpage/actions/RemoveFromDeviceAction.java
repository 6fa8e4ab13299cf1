/*
 * Drives the book-page action that shows a document's download state and removes its offline copy.
 * getPrimaryText picks a starting label from DownloadManager when called. It then returns an
 * Observable that, for each subscriber, registers an EventBus listener filtered by the document's
 * download id and emits new labels as queue, progress and removal events arrive. The fileSize
 * field is shared between those handlers and textForDownloadInProgress. A click only opens a
 * confirmation dialog. Confirming runs a background task that changes the stored document, saves
 * it, logs analytics and posts an OfflineStatusChangedEvent.
 */
package com.solvirel.app.bookpage.actions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.audiobooks.events.AudiobookDownloadEvent;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.data.BackgroundTask;
import com.solvirel.app.data.DocumentStore;
import com.solvirel.app.data.TaskExecutor;
import com.solvirel.app.download.DownloadManager;
import com.solvirel.app.download.events.DownloadCompletedEvent;
import com.solvirel.app.download.events.DownloadDeletedEvent;
import com.solvirel.app.download.events.DownloadProgressEvent;
import com.solvirel.app.download.events.DownloadQueuedEvent;
import com.solvirel.app.download.events.DownloadRemovedEvent;
import com.solvirel.app.events.OfflineStatusChangedEvent;
import com.solvirel.app.library.LibraryServices;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.DeviceInfo;
import com.solvirel.jscribd.resource.SolvirelDocument;

import de.greenrobot.event.EventBus;

import rx.Observable;
import unnamed.BookPageAction2;
import unnamed.BookPageActionListener;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class RemoveFromDeviceAction extends BookPageAction2 implements DialogInterface.OnClickListener {

    /**
     * Byte count shown in progress labels. It is written by getPrimaryText while downloading and
     * by maybeUpdateFileSize on progress events, and read only by textForDownloadInProgress, so it
     * must be set before that method formats text.
     */
    private long fileSize;
    private FileSizeLoader fileSizeLoader = new FileSizeLoader(this);

    public RemoveFromDeviceAction(FragmentActivity activity, Document document, boolean isFromReader, BookPageActionListener listener) {
        super(activity, document, isFromReader, listener);
    }

    @Override
    public Observable<String> getPrimaryText() {
        // The manager and id are captured as finals so the anonymous event listener below can
        // compare each event's id against this document's.
        final DownloadManager manager = DownloadManager.getInstance();
        final int downloadId = document.getDownloadId();

        final String defaultText;
        // Queued is checked before downloading; anything else, including an already stored copy,
        // falls through to the remove label.
        if (manager.isQueued(downloadId)) {
            defaultText = getString(R.string.book_page_action_store_offline_queued);
        } else if (manager.isDownloading(downloadId)) {
            fileSize = fileSizeLoader.getFileSize();
            // When the loader reports no size (zero or below), the generic downloading text is
            // used rather than a percentage next to an empty size.
            if (fileSize > 0) {
                defaultText = textForDownloadInProgress((int)manager.getProgress(downloadId));
            } else {
                defaultText = getString(R.string.book_page_action_store_offline_downloading);
            }
        } else {
            defaultText = getString(R.string.book_page_action_remove_offline);
        }

        // Each subscription builds its own listener object, so two subscribers register two
        // separate objects on the bus.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // EventBus finds these handlers by name: onEvent runs on the posting thread, while
                // onEventMainThread is delivered on the main thread.
                final Object o = new Object() {
                    @SuppressWarnings("unused")
                    public void onEvent(DownloadQueuedEvent event) {
                        // The isUnsubscribed check keeps events that arrive while unsubscription
                        // is under way from emitting into a finished subscriber.
                        if (event.downloadId == downloadId && !subscriber.isUnsubscribed()) {
                            subscriber.onNext(getString(R.string.book_page_action_store_offline_queued));
                        }
                    }

                    @SuppressWarnings("unused")
                    public void onEvent(DownloadProgressEvent event) {
                        if (event.downloadId == downloadId && !subscriber.isUnsubscribed()) {
                            // The size is refreshed before formatting so the label uses the newest
                            // total.
                            maybeUpdateFileSize(event.totalBytes);
                            // Multiplying by 100L before dividing keeps integer precision: 512 of
                            // 2048 bytes gives 51200 / 2048 = 25, while dividing first would give
                            // 0.
                            int percent = (int)(event.bytesDownloaded * 100L / event.totalBytes);
                            subscriber.onNext(textForDownloadInProgress(percent));
                        }
                    }

                    @SuppressWarnings("unused")
                    public void onEvent(AudiobookDownloadEvent event) {
                        if (event.getDownloadId() == downloadId && !subscriber.isUnsubscribed()) {
                            maybeUpdateFileSize(event.getTotalSize());
                            // Audiobook events already carry a percentage, so no byte arithmetic
                            // is done here.
                            int percent = event.getProgressPercent();
                            subscriber.onNext(textForDownloadInProgress(percent));
                        }
                    }

                    @SuppressWarnings("unused")
                    public void onEvent(DownloadRemovedEvent event) {
                        if (event.downloadId == downloadId && !subscriber.isUnsubscribed()) {
                            subscriber.onNext(getString(R.string.book_page_action_remove_offline));
                        }
                    }

                    @SuppressWarnings("unused")
                    public void onEventMainThread(DownloadCompletedEvent event) {
                        // Completion and deletion emit no text; they only call notifyCompleted,
                        // and only when a listener is set.
                        if (event.downloadId == downloadId && listener != null) {
                            notifyCompleted();
                        }
                    }

                    @SuppressWarnings("unused")
                    public void onEventMainThread(DownloadDeletedEvent event) {
                        if (event.downloadId == downloadId && listener != null) {
                            notifyCompleted();
                        }
                    }
                };

                EventBus.getDefault().register(o);
                // Unregistering when the subscription ends drops the bus's reference to the
                // listener object and the subscriber it holds; without it, events would keep
                // reaching a dead subscriber.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        EventBus.getDefault().unregister(o);
                    }
                }));
            }
        }).l().a(AndroidSchedulers.mainThread()).e(defaultText);
    }

    @Override
    public String getSecondaryText() {
        return null;
    }

    @Override
    public void handleClick() {
        // Cancel has a null listener and does nothing; the positive button passes this, so removal
        // only happens in onClick.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.book_page_action_remove_alert_title)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.book_page_action_remove_alert_button, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The store lookup, update, save and event post run as one BackgroundTask through
        // TaskExecutor, not inside the dialog callback.
        final BackgroundTask task = new BackgroundTask() {
            @Override
            public void run() {
                DocumentStore ds = DocumentStore.getInstance();
                LibraryServices libraryServices = new LibraryServices(ds);
                // The stored document is looked up by the download id of the document shown on the
                // page.
                SolvirelDocument currentDocument = ds.getDocumentsByStatus(document.getDownloadId());
                int docAvailableNotificationMessage;

                // Opened from the reader and not an audiobook: only the stored status is set to
                // -2. Otherwise removeFromDevice is called. The same -2 or 0 is then passed as the
                // message value of the posted event.
                if (isFromReader && !document.isAudioBook()) {
                    ds.updateStatus(currentDocument, -2);
                    docAvailableNotificationMessage = -2;
                } else {
                    libraryServices.removeFromDevice(SolvirelApp.instance, DownloadManager.getInstance(), currentDocument);
                    docAvailableNotificationMessage = 0;
                }

                // The document is saved in both branches, after its status or files have changed.
                libraryServices.saveDocument(currentDocument, false);

                Analytics.LibraryStateAnalytics.logRemovedFromLibrary(currentDocument,
                        Analytics.LibraryStateAnalytics.LibrarySource.toggle_offline);
                EventBus.getDefault().post(new OfflineStatusChangedEvent(document.getServerId(), true, docAvailableNotificationMessage, null));
            }
        };
        TaskExecutor.execute(task);
    }

    /**
     * A positive size from the loader wins over the event's total. For example, loader 0 and event
     * total 5000000 gives fileSize 5000000.
     */
    private void maybeUpdateFileSize(long totalSize) {
        if (fileSizeLoader.getFileSize() > 0) {
            fileSize = fileSizeLoader.getFileSize();
        } else {
            fileSize = totalSize;
        }
    }

    private String textForDownloadInProgress(int percent) {
        // The percent and the formatted fileSize fill the format arguments of the percent string.
        return getString(R.string.book_page_action_store_offline_percent, percent, DeviceInfo.formatFileSize(fileSize));
    }
}
