/*
 * DocumentSummary is an immutable value of a document id, type, restriction and catalog tier,
 * compared field by field. Type and tier are compared by identity and the restriction with equals.
 */
package unnamed;

public final class DocumentSummary {

    public final int documentId;
    public final DocumentType documentType;
    public final DocumentRestriction restriction;
    public final CatalogTier catalogTier;

    public DocumentSummary(int documentId, DocumentType documentType, DocumentRestriction restriction, CatalogTier catalogTier) {
        this.documentId = documentId;
        this.documentType = documentType;
        this.restriction = restriction;
        this.catalogTier = catalogTier;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DocumentSummary) {
                DocumentSummary other = (DocumentSummary) o;
                // restriction must be non-null here and in hashCode, while catalogTier may be null
                // because it is compared with == and hashed as 0 when null.
                if (this.documentId == other.documentId
                    && this.documentType == other.documentType
                    && this.restriction.equals(other.restriction)
                    && this.catalogTier == other.catalogTier
                ) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the id, the type, the restriction and the tier into one hash with the factor 31,
        // in that order; a null tier adds 0.
        return (this.catalogTier == null ? 0 : this.catalogTier.hashCode())
            + ((this.restriction.hashCode()
            + ReadingFilter.mixHash(this.documentType, Integer.hashCode(this.documentId) * 31, 31))
            * 31);
    }

    @Override
    public final String toString() {
        // Prints under the label DocumentUpsellContent with an id= key, not the class or field
        // name, so anything that matches on the text must use these labels.
        return "DocumentUpsellContent("
            + "id=" + this.documentId + ", "
            + "documentType=" + this.documentType + ", "
            + "restriction=" + this.restriction + ", "
            + "catalogTier=" + this.catalogTier + ")";
    }
}
