/*
 * Value object carrying one integer document id. Two instances are equal exactly when their ids
 * match, and the hash and text form follow that id.
 */
package unnamed;

public final class DocumentRedeem {

    public final int docId;

    public DocumentRedeem(int docId) {
        this.docId = docId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DocumentRedeem)) return false;

        DocumentRedeem other = (DocumentRedeem) obj;
        if (this.docId != other.docId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so docId 42 hashes to 42.
        return Integer.hashCode(this.docId);
    }

    @Override
    public String toString() {
        return "DocumentRedeem(docId=" + this.docId + ")";
    }

}
