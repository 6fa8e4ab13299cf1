package unnamed;

import android.content.ContentValues;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.events.DownloadFinishedEvent;
import com.solvirel.app.events.DownloadStatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes a document's offline state, then posts the event that matches it.
 */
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
        // States below 1 other than -2 update only the offline column. -2 and states of 1 or more
        // also store the file size.
        if (-2 != state && 1 > state) {
            DocumentsDbAdapter documentsDbAdapter = instance;
            documentsDbAdapter.updateOfflineState(this.state, this.docId);
            int i2 = this.state;
            // -5 falls through to the error event below. States not handled here, such as -3, post
            // nothing.
            if (i2 != -5) {
                if (i2 == -4) {
                    EventBus eventBus = EventBus.getDefault();
                    DownloadStatusEvent downloadStatusEvent = new DownloadStatusEvent(this.docId);
                    MainThreadPoster.post(new RunnableTask4(3, eventBus, downloadStatusEvent));
                    return;
                } else if (i2 != -1) {
                    if (i2 != 0) {
                        return;
                    }
                    Document3 document = documentsDbAdapter.getDocument(this.docId);
                    // The Widevine flag is cleared even when the document row is missing.
                    instance.setDownloadedWithWidevine(this.docId, false);
                    if (document != null) {
                        EventBus eventBus = EventBus.getDefault();
                        DocumentOfflineEvent documentOfflineEvent = new DocumentOfflineEvent(document, null);
                        MainThreadPoster.post(new RunnableTask4(3, eventBus, documentOfflineEvent));
                        return;
                    }
                    Logger.logFatalTagged("DownloadUtils", "setDownloadStatusAndSendEvent - could not broadcast offline state for doc: " + this.docId + ".The document was not found in the database");
                    return;
                } else {
                    Document3 document2 = documentsDbAdapter.getDocument(this.docId);
                    // The flag is set only when the document has both a disk path and a key path.
                    // The started event is posted regardless.
                    if (document2 != null && document2.requiresWidevine()) {
                        instance.setDownloadedWithWidevine(this.docId, true);
                    }
                    EventBus eventBus = EventBus.getDefault();
                    DownloadStartedEvent downloadStartedEvent = new DownloadStartedEvent(this.docId);
                    MainThreadPoster.post(new RunnableTask4(3, eventBus, downloadStartedEvent));
                    return;
                }
            }
            EventBus eventBus = EventBus.getDefault();
            DownloadErrorEvent downloadErrorEvent = new DownloadErrorEvent(documentsDbAdapter.getDocument(this.docId), null);
            MainThreadPoster.post(new RunnableTask4(3, eventBus, downloadErrorEvent));
            return;
        }
        long fileSize = ResultUtils.cachedFileSize(SolvirelApp.instance, String.valueOf(this.docId));
        DocumentsDbAdapter documentsDbAdapter2 = instance;
        int i3 = this.docId;
        int i4 = this.state;
        documentsDbAdapter2.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("offline", String.valueOf(i4));
        contentValues.put("disk_file_size", String.valueOf(fileSize));
        documentsDbAdapter2.updateDocument(i3, contentValues);
        // True only for states of 1 or more, so -2 reports a finished download that is not kept
        // offline.
        boolean storedOffline = 1 <= this.state;
        Logger.logDebugWithTag("DownloadUtils", "DownloadFinishedEvent posted for " + this.docId + " and store offline is " + storedOffline);
        EventBus eventBus = EventBus.getDefault();
        DownloadFinishedEvent downloadFinishedEvent = new DownloadFinishedEvent(this.docId, storedOffline);
        MainThreadPoster.post(new RunnableTask4(3, eventBus, downloadFinishedEvent));
    }
}
