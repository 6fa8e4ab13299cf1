/*
 * Adds up byte progress from transfer callbacks and passes the total, the bytes so far and a
 * progress ratio to the listener; itemsRead keeps its constructor value.
 */
package unnamed;

public final class ProgressTracker implements ProgressCallback {

    public final long totalBytes;

    public final int totalCount;

    public final ProgressListener listener;

    public long bytesRead;

    public int itemsRead;

    public ProgressTracker(ProgressListener progressListener, long j, int i, long j2, int i2) {
        this.listener = progressListener;
        this.totalBytes = j;
        this.totalCount = i;
        this.bytesRead = j2;
        this.itemsRead = i2;
    }

    @Override
    public final void onProgress(long j, long j2, long j3) {
        // Only the third argument, the increment, is added; the first two are ignored.
        this.bytesRead += j3;
        this.listener.onUpdate(this.totalBytes, this.bytesRead, progress());
    }

    // Prefers the byte total; falls back to the item count, -1 when neither is known
    public final float progress() {
        long j = this.totalBytes;
        // Both -1 and 0 mean the byte total is unknown; for example, 50 of 200 bytes gives
        // BundleUtils.ratio(50, 200).
        if (j != -1 && j != 0) {
            return BundleUtils.ratio(this.bytesRead, j);
        }
        int total = this.totalCount;
        if (total != 0) {
            return BundleUtils.ratio(this.itemsRead, total);
        }
        return -1.0f;
    }
}
