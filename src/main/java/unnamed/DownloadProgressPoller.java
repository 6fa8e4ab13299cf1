package unnamed;

import android.app.DownloadManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls the system DownloadManager for one download on a Timer of its own (start: every 250 ms,
 * for DictionaryPopup and DocumentDownloadManager) and reports to its listener. Each tick posts
 * the query to the main thread (RunnableTask5 kind 3), where the listener's views live; that step
 * cancels the poller once the download has ended. Cancelling the poller also ends its Timer's
 * thread.
 */
public final class DownloadProgressPoller extends TimerTask {
    public final long downloadId;
    public final DownloadListener callback;
    public DownloadManager downloadManager;
    private Timer timer;

    public DownloadProgressPoller(long downloadId, DownloadListener callback) {
        this.downloadId = downloadId;
        this.callback = callback;
    }

    /** Polls every 250 ms, starting after 250 ms, on a new Timer thread. */
    public void start() {
        timer = new Timer();
        timer.schedule(this, 250, 250);
    }

    @Override
    public boolean cancel() {
        if (timer != null) {
            timer.cancel();
        }
        return super.cancel();
    }

    @Override
    public void run() {
        MainThreadPoster.post(new RunnableTask5(3, this));
    }
}
