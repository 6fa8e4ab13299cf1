/*
 * Singleton DownloadState2 reporting code 0, with a fixed hashCode and "NotDownloaded" as its
 * text.
 */
package unnamed;

public final class NotDownloadedState extends DownloadState2 {
    public static final NotDownloadedState INSTANCE = new NotDownloadedState();

    @Override
    public final int code() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality rests on the type alone, so any NotDownloadedState equals INSTANCE, not just
        // INSTANCE itself.
        if (!(obj instanceof NotDownloadedState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -242560061;
    }

    @Override
    public final String toString() {
        return "NotDownloaded";
    }
}
