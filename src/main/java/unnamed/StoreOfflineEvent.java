/*
 * Value object for a document id; equality, hashing and text all depend on docId alone.
 */
package unnamed;

public final class StoreOfflineEvent {
    public final int docId;

    public StoreOfflineEvent(int docId) {
        this.docId = docId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoreOfflineEvent)) {
            return false;
        }
        StoreOfflineEvent storeOfflineEvent = (StoreOfflineEvent) obj;
        if (this.docId != storeOfflineEvent.docId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal events share a hash because only docId feeds it.
        return Integer.hashCode(this.docId);
    }

    @Override
    public final String toString() {
        // Builds the text from the prefix, docId and closing parenthesis.
        return ReadingFilter.concatWithInt(this.docId, "StoreOfflineEvent(docId=", ")");
    }
}
