/*
 * A value key pairing a document id with a source page, for use in hash-based collections.
 */
package unnamed;

public final class DocumentPageKey {
    public final int docId;
    public final PreviewType sourcePage;

    public DocumentPageKey(final int docId, final PreviewType sourcePage) {
        this.docId = docId;
        this.sourcePage = sourcePage;
    }

    @Override
    public final int hashCode() {
        // Multiplies docId by 31 and adds sourcePage's hash; for example, docId 2 contributes 62.
        // Equal keys give equal hashes.
        return this.sourcePage.hashCode() + Integer.hashCode(this.docId) * 31;
    }

    @Override
    public final boolean equals(final Object o) {
        // sourcePage is compared by reference, not with equals.
        return this == o || (o instanceof DocumentPageKey && this.docId == ((DocumentPageKey)o).docId && this.sourcePage == ((DocumentPageKey)o).sourcePage);
    }

    @Override
    public final String toString() {
        return "In(docId=" + this.docId + ", sourcePage=" + this.sourcePage + ")";
    }
}
