/*
 * Share action for highlights. The action type and three string keys are fixed for every instance,
 * so instances differ only by document type.
 */
package unnamed;

public final class HighlightAction extends DocumentAction {

    public final DocumentType documentType;

    public HighlightAction(DocumentType documentType) {
        super(ActionType.SHARE_ANNOTATION, "copy_share_highlight_title", "copy_share_highlight_subject", "copy_share_highlight_text");
        this.documentType = documentType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The superclass values are constant, so only documentType is compared, and it is compared
        // by reference.
        return (other instanceof HighlightAction) && this.documentType == ((HighlightAction) other).documentType;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when documentType is null.
        return this.documentType.hashCode();
    }

    @Override
    public final String toString() {
        return "Highlight(documentType=" + this.documentType + ")";
    }
}
