package unnamed;

/**
 * The article reader's read timer (kind 22), for the document with server id docId: its timer runs
 * while the reader is started (ArticleReaderFragment starts it in onStart) and stop ends it in onStop.
 */
public final class ScrollHost {
    public final int docId;
    public final int kind;
    public final EventListener9 timer = new EventListener9();

    public ScrollHost(int docId, int kind) {
        this.docId = docId;
        this.kind = kind;
    }

    public void stop() {
        timer.stop();
        Logger.logDebug("Timer", "doc " + docId + " read for " + timer.elapsedMillis + " ms");
    }
}
