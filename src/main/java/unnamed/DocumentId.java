/*
 * Value wrapper for an integer document id. Equality and hashing depend only on docId, and
 * toString builds its text from the id through ReadingFilter.concatWithInt.
 */
package unnamed;

public final class DocumentId extends SingletonBase {
    public final int docId;

    public DocumentId(int docId) {
        this.docId = docId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DocumentId)) {
                return false;
            }
            return this.docId == ((DocumentId) obj).docId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so docId 42 hashes to 42 and equal ids always
        // hash alike.
        return Integer.hashCode(this.docId);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(this.docId, "ForDocument(docId=", ")");
    }
}
