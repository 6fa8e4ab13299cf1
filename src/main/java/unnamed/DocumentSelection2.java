/*
 * Value object for a selection keyed by one document id. Equality, hash code and text all depend
 * only on that id.
 */
package unnamed;

/**
 * Selection for document with document id docId.
 */
public final class DocumentSelection2 extends IdResult {
    public final int docId;

    public DocumentSelection2(int docId) {
        this.docId = docId;
    }

    @Override
    public final String toString() {
        return "ForDocument(docId=" + docId + ")";
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, so equal ids hash equally.
        return Integer.hashCode(docId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this instanceof test acts as an exact type check.
        if (!(other instanceof DocumentSelection2)) {
            return false;
        }
        DocumentSelection2 other2 = (DocumentSelection2) other;
        return docId == other2.docId;
    }
}
