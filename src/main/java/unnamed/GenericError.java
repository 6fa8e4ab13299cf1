/*
 * Describes an error tied to one document: it carries the document's id, its type and the action
 * involved, and exposes that action through getPlayerState. Equality, hashing and the string form
 * all use the same three fields. Two errors for the same document, type and action therefore
 * compare equal and hash alike.
 */
package unnamed;

public final class GenericError extends IndexedBase {
    public final DocumentAction action;
    public final int docId;
    public final DocumentType documentType;

    @Override // unnamed.IndexedBase
    public final DocumentAction getPlayerState() {
        return this.action;
    }

    public GenericError(int docId, DocumentType documentType, DocumentAction documentAction) {
        super(7);
        this.docId = docId;
        this.documentType = documentType;
        this.action = documentAction;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenericError)) {
            return false;
        }
        GenericError genericError = (GenericError) obj;
        return this.docId == genericError.docId && this.documentType == genericError.documentType && this.action == genericError.action;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The id and type are combined first and the action's hash is added last, matching the
        // fields compared in equals.
        return this.action.hashCode() + HashCodes.combine(this.documentType, Integer.hashCode(this.docId) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "GenericError(docId=" + this.docId + ", documentType=" + this.documentType + ", action=" + this.action + ")";
    }
}
