/*
 * Value object for a document id, document type and action. equals and hashCode use all three
 * fields, and toString prints them in data-class style.
 */
package unnamed;

public final class NoOfflineDrm extends IndexedBase {
    public final int docId;
    public final DocumentType documentType;
    public final DocumentAction action;

    public NoOfflineDrm(int i, DocumentType documentType, DocumentAction documentAction) {
        super(7);
        // Only documentType is null-checked here. action must be non-null for hashCode, which
        // calls action.hashCode().
        documentType.getClass();
        this.docId = i;
        this.documentType = documentType;
        this.action = documentAction;
    }

    public final DocumentAction getAction() {
        return this.action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoOfflineDrm)) {
            return false;
        }
        NoOfflineDrm noOfflineDrm = (NoOfflineDrm) obj;
        if (this.docId != noOfflineDrm.docId) {
            return false;
        }
        // Type and action are compared by reference with ==, not with equals.
        if (this.documentType != noOfflineDrm.documentType) {
            return false;
        }
        return this.action == noOfflineDrm.action;
    }

    @Override
    public final int hashCode() {
        // HashUtils.combineHash combines documentType with the docId hash times 31, and then the
        // action's hash is added.
        return this.action.hashCode() + HashUtils.combineHash(this.documentType, Integer.hashCode(this.docId) * 31, 31);
    }

    @Override
    public final String toString() {
        int i = this.docId;
        DocumentType documentType = this.documentType;
        DocumentAction documentAction = this.action;
        return "NoOfflineDrm(docId=" + i + ", documentType=" + documentType + ", action=" + documentAction + ")";
    }
}
