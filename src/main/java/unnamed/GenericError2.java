/*
 * Error value identified by a document id, created with base code 7.
 */
package unnamed;

public final class GenericError2 extends PlayerBase {
    public final int docId;

    public GenericError2(int docId) {
        super(7);
        this.docId = docId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hashing both depend only on docId.
        return (obj instanceof GenericError2) && this.docId == ((GenericError2) obj).docId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.docId);
    }

    public final String toString() {
        return ReadingFilter.concatWithInt(this.docId, "GenericError(docId=", ")");
    }
}
