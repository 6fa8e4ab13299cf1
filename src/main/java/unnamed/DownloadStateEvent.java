/*
 * Immutable value holding two flags, whether a download finished and whether the item is stored
 * for offline use, with equality, hashing and text built from both.
 */
package unnamed;

public final class DownloadStateEvent {
    public final boolean isDownloadFinished;
    public final boolean isStoreForOffline;

    public DownloadStateEvent(boolean isDownloadFinished, boolean isStoreForOffline) {
        this.isDownloadFinished = isDownloadFinished;
        this.isStoreForOffline = isStoreForOffline;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadStateEvent)) {
            return false;
        }
        DownloadStateEvent downloadStateEvent = (DownloadStateEvent) obj;
        return this.isDownloadFinished == downloadStateEvent.isDownloadFinished && this.isStoreForOffline == downloadStateEvent.isStoreForOffline;
    }

    public final int hashCode() {
        // Computes 31 times the finished flag's hash plus the offline flag's hash, so swapped
        // flags hash differently: (true, false) gives 1231 * 31 + 1237 = 39398, while (false,
        // true) gives 39578.
        return Boolean.hashCode(this.isStoreForOffline) + (Boolean.hashCode(this.isDownloadFinished) * 31);
    }

    public final String toString() {
        return "DownloadStateEvent(isDownloadFinished=" + this.isDownloadFinished + ", isStoreForOffline=" + this.isStoreForOffline + ")";
    }
}
