package unnamed;

import android.app.Activity;

import java.util.UUID;

/** One reading session of a document: its id, where it was opened from, and its progress tracker. */
public final class DocumentSession {
    public Document3 document;
    public UUID sessionId;
    public String referrer;
    public ReadingProgressTracker tracker;
    public long startTimeMillis;
    public boolean started;

    public void start(Activity activity, SessionReadyListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        started = true;
        listener.onSessionReady(this);
    }
}
