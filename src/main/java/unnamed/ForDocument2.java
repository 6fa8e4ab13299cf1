/*
 * ForDocument2 is a DocumentEvent that names one document by its int id. Two instances are equal
 * exactly when their ids match, and the hash is Integer.hashCode of the id, so equal events always
 * hash alike.
 */
package unnamed;

public final class ForDocument2 extends DocumentEvent {
    public final int docId;
    public ForDocument2(int docId) {
        this.docId = docId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ForDocument2) {
                ForDocument2 forDocument2 = (ForDocument2) other;
                if (this.docId == forDocument2.docId) {
                    return true;
                }
            }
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
        return ReadingFilter.concatWithInt(this.docId, "ForDocument(docId=", ")");
    }
}
