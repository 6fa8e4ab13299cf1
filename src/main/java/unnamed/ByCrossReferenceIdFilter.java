/*
 * A document filter that selects by a single cross-reference id; equality, hashing and the text
 * form all depend on that id alone.
 */
package unnamed;

public final class ByCrossReferenceIdFilter extends DocumentFilter {
    public final String crossReferenceId;

    public ByCrossReferenceIdFilter(String crossReferenceId) {
        this.crossReferenceId = crossReferenceId;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal only to another filter of this class whose id string matches.
            return (obj instanceof ByCrossReferenceIdFilter) && this.crossReferenceId.equals(((ByCrossReferenceIdFilter) obj).crossReferenceId);
        }
        return true;
    }

    public final int hashCode() {
        return this.crossReferenceId.hashCode();
    }

    public final String toString() {
        return StringBuilderUtils.concat("ByCrossReferenceId(crossReferenceId=", this.crossReferenceId, ")");
    }
}
