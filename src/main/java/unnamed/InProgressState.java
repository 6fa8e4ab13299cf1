/*
 * A download state carrying a progress value; it reports code -1 and compares by progress.
 */
package unnamed;

public final class InProgressState extends DownloadState2 {
    public final int progress;

    public InProgressState(int progress) {
        this.progress = progress;
    }

    @Override
    public final int code() {
        return -1;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InProgressState)) {
            return false;
        }
        return this.progress == ((InProgressState) obj).progress;
    }

    public final int hashCode() {
        return Integer.hashCode(this.progress);
    }

    public final String toString() {
        // Progress is left out, so two unequal states print the same text.
        return "InProgress";
    }
}
