/*
 * Value object identified only by docId; equality and hashing both use docId, so two instances
 * with the same id are interchangeable as map keys.
 */
package unnamed;

public final class DocumentId3 extends UiHelpers2 {
    public final int docId;

    public DocumentId3(int i) {
        super(11);
        this.docId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentId3)) {
            return false;
        }
        DocumentId3 documentId3 = (DocumentId3) obj;
        if (this.docId == documentId3.docId) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.docId);
    }

    /**
     * Wraps docId in a "Document(docId=" prefix and ")" suffix.
     */
    public final String toString() {
        return ReadingFilter.concatWithInt(this.docId, "Document(docId=", ")");
    }
}
