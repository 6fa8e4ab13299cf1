/*
 * Immutable event that carries a deleted document's id and whether a reload was already running,
 * with value equality over both fields.
 */
package unnamed;

public final class DocumentDeletedEvent {
    public final int documentId;
    public final boolean isAlreadyReloading;

    public DocumentDeletedEvent(int documentId, boolean isAlreadyReloading) {
        this.documentId = documentId;
        this.isAlreadyReloading = isAlreadyReloading;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DocumentDeletedEvent)) {
            // A null argument also lands here, because instanceof is false for null.
            return false;
        } else {
            DocumentDeletedEvent event = (DocumentDeletedEvent) other;
            return this.documentId == event.documentId && this.isAlreadyReloading == event.isAlreadyReloading;
        }
    }

    @Override
    public int hashCode() {
        // Example: id 5 and true give 5 * 31 + 1231 = 1386, since Boolean.hashCode(true) is 1231.
        int result = Integer.hashCode(this.documentId) * 31;
        result += Boolean.hashCode(this.isAlreadyReloading);
        return result;
    }

    @Override
    public String toString() {
        return "DocumentDeletedEvent(documentId=" + this.documentId + ", isAlreadyReloading=" + this.isAlreadyReloading + ")";
    }
}
