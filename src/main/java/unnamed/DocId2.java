/*
 * Wraps one int document id as a value object whose equality, hash code and text form all depend
 * only on that id, so two instances holding the same number are interchangeable as map keys.
 */
package unnamed;

public final class DocId2 extends DocIdBase {
    public final int docId;

    public DocId2(int i) {
        this.docId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects null, so equals(null) returns false.
        if (!(obj instanceof DocId2)) {
            return false;
        }
        return this.docId == ((DocId2) obj).docId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.docId);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(this.docId, "DocId(docId=", ")");
    }
}
