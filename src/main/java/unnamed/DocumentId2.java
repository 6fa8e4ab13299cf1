/*
 * Wraps an integer document id as a content reference with value equality, so two instances with
 * the same id are equal and have the same hash.
 */
package unnamed;

public final class DocumentId2 extends ContentRef {
    public final int docId;

    public DocumentId2(int i) {
        this.docId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this instanceof check matches only this exact type.
        if (!(obj instanceof DocumentId2)) {
            return false;
        }
        return this.docId == ((DocumentId2) obj).docId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.docId);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(this.docId, "Document(docId=", ")");
    }
}
