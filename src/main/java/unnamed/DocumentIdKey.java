/*
 * Key that identifies a document by its int id. Two keys are equal exactly when their ids match,
 * and the hash is the id's Integer hash, so new DocumentIdKey(7) equals any other key built from
 * 7.
 */
package unnamed;

public final class DocumentIdKey extends EmptyBase {
    public final int documentId;

    public DocumentIdKey(int documentId) {
        this.documentId = documentId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentIdKey)) {
            return false;
        }
        return this.documentId == ((DocumentIdKey) obj).documentId;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.documentId);
    }

    @Override // java.lang.Object
    public final String toString() {
        return ListHashCombiner.formatInt(this.documentId, "ForDocId(documentId=", ")");
    }
}
