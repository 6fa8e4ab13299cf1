/*
 * Immutable value pairing an integer document id with a ReviewState, returned by getPendingReview,
 * with equality, hashing and text all built from both fields.
 */
package unnamed;

public final class Document4 extends DocumentBase {
    public final int docId;
    public final ReviewState pendingReview;

    public Document4(int docId, ReviewState pendingReview) {
        this.docId = docId;
        this.pendingReview = pendingReview;
    }

    @Override
    public final ReviewState getPendingReview() {
        return this.pendingReview;
    }

    @Override
    public boolean equals(Object object) {
        // A reference-equal argument returns true at once; otherwise only another Document4 with
        // the same id and an equal review state matches.
        if (this != object) {
            if (object instanceof Document4) {
                Document4 document = (Document4) object;
                return this.docId == document.docId && this.pendingReview.equals(document.pendingReview);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Id hash times 31 plus the state hash, e.g. docId 2 and a state hashing to 5 give 62 + 5
        // = 67.
        return this.pendingReview.hashCode() + (Integer.hashCode(this.docId) * 31);
    }

    @Override
    public String toString() {
        return "Document(docId=" + this.docId + ", pendingReview=" + this.pendingReview + ")";
    }
}
