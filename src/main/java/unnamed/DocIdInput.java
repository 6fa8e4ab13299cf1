/*
 * Value wrapper for one document id. Equality and hashing use only docId, so two inputs with the
 * same id count as equal keys. toString delegates to ReadingFilter.concatWithInt with the id and
 * the "Input(docId=" and ")" pieces.
 */
package unnamed;

public final class DocIdInput {
    public final int docId;

    public DocIdInput(int docId) {
        this.docId = docId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DocIdInput) && this.docId == ((DocIdInput) obj).docId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.docId);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(this.docId, "Input(docId=", ")");
    }
}
