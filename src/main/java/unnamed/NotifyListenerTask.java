package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The database-thread task NonStreamingDownloadListener posts once a document download is
 * prepared (its FileMeta read from the server's answer), after the row update: the open Document3
 * takes the file's preview flag, and the download is announced at 0% on the event bus (as
 * NonStreamingDownloader announces its progress), so the document's row shows it started.
 */
public final class NotifyListenerTask implements UnitTask {
    public final NonStreamingDownloader listener;
    public final Document3 document;
    public final FileMeta meta;
    public final int kind;

    public NotifyListenerTask(NonStreamingDownloader listener, Document3 document, FileMeta meta, int kind) {
        this.listener = listener;
        this.document = document;
        this.meta = meta;
        this.kind = kind;
    }

    @Override
    public void run() {
        document.isPartialDoc = meta.preview;
        MainThreadPoster.post(new RunnableTask4(3, EventBus.getDefault(), new DownloadProgressEvent(document.getId(), 0)));
    }
}
