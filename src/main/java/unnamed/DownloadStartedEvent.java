/*
 * Value event carrying the id of a document whose download started. Equality and hash use docId
 * alone, so two events for the same document behave as one in sets and map keys. toString hands
 * its formatting to ReadingFilter.concatWithInt.
 */
package unnamed;

public final class DownloadStartedEvent {
    public final int docId;

    public DownloadStartedEvent(int docId) {
        this.docId = docId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DownloadStartedEvent)) {
                return false;
            }
            return this.docId == ((DownloadStartedEvent) obj).docId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.docId);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(this.docId, "DownloadStartedEvent(docId=", ")");
    }
}
