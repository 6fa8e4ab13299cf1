/*
 * Immutable int wrapper whose equality and hash depend only on docId, so two instances with the
 * same id behave as the same key in maps and sets.
 */
package unnamed;

public final class DocId {
    public final int docId;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DocId)) {
            return false;
        }
        object = (DocId)object;
        return this.docId == ((DocId)object).docId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.docId);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(this.docId, "In(docId=", ")");
    }

    public DocId(int docId) {
        this.docId = docId;
    }
}
