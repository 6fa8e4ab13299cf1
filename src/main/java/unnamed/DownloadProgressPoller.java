package unnamed;

import android.app.DownloadManager;

import java.util.TimerTask;

/**
 * Polls the system DownloadManager for one download on a Timer (DictionaryPopup and
 * DocumentDownloadManager schedule it every 250 ms) and reports to its listener. Each tick posts
 * the query to the main thread (RunnableTask5 kind 3), where the listener's views live; that step
 * cancels the poller once the download has ended.
 */
public final class DownloadProgressPoller extends TimerTask {
    public final long downloadId;
    public final DownloadListener callback;
    public DownloadManager downloadManager;

    public DownloadProgressPoller(long downloadId, DownloadListener callback) {
        this.downloadId = downloadId;
        this.callback = callback;
    }

    @Override
    public void run() {
        MainThreadPoster.post(new RunnableTask5(3, this));
    }
}
