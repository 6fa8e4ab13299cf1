/*
 * Value item for a document id, passed the constant 4 for TypedItemBase. Equality and hash use
 * only docId, and toString is built by ReadingFilter.concatWithInt from the id and the
 * "TooManyDevices(docId=" and ")" pieces.
 */
package unnamed;

public final class TooManyDevices extends TypedItemBase {
    public final int docId;

    public TooManyDevices(int docId) {
        super(4);
        this.docId = docId;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal exactly when their docId values match.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TooManyDevices)) {
            return false;
        }
        return this.docId == ((TooManyDevices) obj).docId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.docId);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(this.docId, "TooManyDevices(docId=", ")");
    }
}
