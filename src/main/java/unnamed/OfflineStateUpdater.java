/*
 * Writes a document's new offline state to the documents database, then posts an event to the
 * default EventBus through the main-thread poster. States below 1 other than -2 update only that
 * state and pick an event by value. States of 1 or more, and -2, also store the cached file size
 * and post a finished event.
 */
package unnamed;

import android.content.ContentValues;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.events.DownloadFinishedEvent;
import com.solvirel.app.events.DownloadStatusEvent;

import org.greenrobot.eventbus.EventBus;

public final class OfflineStateUpdater implements UnitTask {
    public final int docId;
    public final int state;

    public OfflineStateUpdater(int docId, int state) {
        this.docId = docId;
        this.state = state;
    }

    @Override
    public final void run() {
        int state = this.state;
        DocumentsDbAdapter instance = DocumentsDbAdapter.getDefaultInstance();
        Logger.logDebugWithTag("DownloadUtils", "setOfflineState() for docId " + this.docId + " to " + this.state);
        // Example: -2 fails the first test and takes the finished path with storedOffline false; 3
        // takes it with true; -3 updates the state but posts nothing.
        if (-2 != state && 1 > state) {
            DocumentsDbAdapter documentsDbAdapter = instance;
            documentsDbAdapter.updateOfflineState(this.state, this.docId);
            // -5 skips every inner branch and falls through to the error event below.
            if (state != -5) {
                if (state == -4) {
                    EventBus eventBus = EventBus.getDefault();
                    MainThreadPoster.post(new RunnableTask4(3, eventBus, new DownloadStatusEvent(this.docId)));
                    return;
                } else if (state != -1) {
                    if (state != 0) {
                        return;
                    }
                    // State 0: the document is read before its widevine flag is cleared; if it is
                    // missing, a fatal log replaces the event.
                    Document3 document = documentsDbAdapter.getDocument(this.docId);
                    instance.setDownloadedWithWidevine(this.docId, false);
                    if (document != null) {
                        EventBus eventBus = EventBus.getDefault();
                        MainThreadPoster.post(new RunnableTask4(3, eventBus, new DocumentOfflineEvent(document, null)));
                        return;
                    }
                    Logger.logFatalTagged("DownloadUtils", "setDownloadStatusAndSendEvent - could not broadcast offline state for doc: " + this.docId + ".The document was not found in the database");
                    return;
                } else {
                    Document3 document2 = documentsDbAdapter.getDocument(this.docId);
                    // Only state -1 sets the widevine flag, and only for a document that exists
                    // and requires it.
                    if (document2 != null && document2.requiresWidevine()) {
                        instance.setDownloadedWithWidevine(this.docId, true);
                    }
                    EventBus eventBus = EventBus.getDefault();
                    MainThreadPoster.post(new RunnableTask4(3, eventBus, new DownloadStartedEvent(this.docId)));
                    return;
                }
            }
            EventBus eventBus = EventBus.getDefault();
            // Built from whatever getDocument returns, including null.
            MainThreadPoster.post(new RunnableTask4(3, eventBus, new DownloadErrorEvent(documentsDbAdapter.getDocument(this.docId), null)));
            return;
        }
        // Size of the cached file keyed by the document id as a string.
        long fileSize = ResultUtils.cachedFileSize(SolvirelApp.instance, String.valueOf(this.docId));
        DocumentsDbAdapter documentsDbAdapter2 = instance;
        documentsDbAdapter2.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("offline", String.valueOf(this.state));
        contentValues.put("disk_file_size", String.valueOf(fileSize));
        documentsDbAdapter2.updateDocument(this.docId, contentValues);
        boolean storedOffline = 1 <= this.state;
        Logger.logDebugWithTag("DownloadUtils", "DownloadFinishedEvent posted for " + this.docId + " and store offline is " + storedOffline);
        EventBus eventBus = EventBus.getDefault();
        MainThreadPoster.post(new RunnableTask4(3, eventBus, new DownloadFinishedEvent(this.docId, storedOffline)));
    }
}
