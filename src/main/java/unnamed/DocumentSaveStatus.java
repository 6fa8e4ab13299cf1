/*
 * Value stating whether a document, identified by id, is in the saved list; equality and hashing
 * cover both fields.
 */
package unnamed;

public final class DocumentSaveStatus extends LibraryStatus {
    public final int docId;
    public final boolean inSaved;

    public DocumentSaveStatus(int docId, boolean inSaved) {
        this.docId = docId;
        this.inSaved = inSaved;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DocumentSaveStatus)) {
            return false;
        } else {
            DocumentSaveStatus status = (DocumentSaveStatus)other;
            if (this.docId != status.docId) {
                return false;
            } else {
                return this.inSaved == status.inSaved;
            }
        }
    }

    /**
     * The hash is docId times 31 plus the boolean's hash, so docId 5 saved gives 5*31 + 1231 =
     * 1386.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.inSaved) + Integer.hashCode(this.docId) * 31;
    }

    @Override
    public final String toString() {
        return "Status(docId=" + this.docId + ", isInSaved=" + this.inSaved + ")";
    }
}
