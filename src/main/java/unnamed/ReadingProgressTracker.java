package unnamed;

/** Keeps the reader's progress through the document (percent read and page). */
public final class ReadingProgressTracker {
    public double progress;
    public int page;

    public void reportProgress(double progress, int page) {
        this.progress = progress;
        this.page = page;
    }
}
