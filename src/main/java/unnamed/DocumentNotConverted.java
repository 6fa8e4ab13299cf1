/*
 * Value object that carries one int docId on top of TypedItemBase and passes 1 to the base
 * constructor. Two instances are equal exactly when their docIds match, and the hash is the hash
 * of docId, so equal items hash alike.
 */
package unnamed;

public final class DocumentNotConverted extends TypedItemBase {
    public final int docId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentNotConverted) || this.docId != ((DocumentNotConverted) obj).docId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.docId);
    }

    @Override
    public final String toString() {
        return ReadingFilter.join(this.docId, "DocumentNotConverted(docId=", ")");
    }

    public DocumentNotConverted(int docId) {
        super(1);
        this.docId = docId;
    }
}
