/*
 * A document source tied to one source page, behaving as a value type: equality, hash code and
 * string form all come from that page string alone.
 */
package unnamed;

public final class CurrentDocumentSource extends DocumentSource {
    public final String sourcePage;

    public CurrentDocumentSource(String str) {
        this.sourcePage = str;
    }

    /**
     * Identity is checked first; otherwise only another CurrentDocumentSource whose page string is
     * equal counts as equal.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CurrentDocumentSource) {
                if (this.sourcePage.equals(((CurrentDocumentSource) obj).sourcePage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.sourcePage.hashCode();
    }

    public final String toString() {
        return StringBuilderUtils.concat("ForCurrentDocument(sourcePage=", this.sourcePage, ")");
    }
}
