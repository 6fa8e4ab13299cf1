/*
 * Immutable pair of a document id and a DocumentAction, built on IndexedBase with the constant 7;
 * getPlayerState returns the action. Two instances are equal only when both the id and the action
 * match.
 */
package unnamed;

public final class DocumentUnavailable extends IndexedBase {
    public final int docId;
    public final DocumentAction action;

    public DocumentUnavailable(int docId, DocumentAction action) {
        super(7);
        this.docId = docId;
        this.action = action;
    }

    @Override
    public final DocumentAction getPlayerState() {
        return this.action;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentUnavailable)) {
            return false;
        }
        DocumentUnavailable du = (DocumentUnavailable) other;
        if (this.docId != du.docId) {
            return false;
        }
        return this.action == du.action;
    }

    @Override
    public final int hashCode() {
        // The action's hash plus 31 times docId; for example, docId 5 adds 155 to the action's
        // hash.
        return this.action.hashCode() + (Integer.hashCode(this.docId) * 31);
    }

    @Override
    public final String toString() {
        return "DocumentUnavailable(docId=" + this.docId + ", action=" + this.action + ")";
    }
}
