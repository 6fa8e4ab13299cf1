/*
 * Wraps an ArrayList of document ids as a filter value, printed as In(...). It is equal to and
 * hashed purely by that list, so two filters with the same ids in the same order match.
 */
package unnamed;

import java.util.ArrayList;

public final class DocIdsFilter {
    public final ArrayList docIds;

    public DocIdsFilter(ArrayList docIds) {
        this.docIds = docIds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocIdsFilter)) {
            return false;
        }
        return this.docIds.equals(((DocIdsFilter) other).docIds);
    }

    @Override
    public final int hashCode() {
        return this.docIds.hashCode();
    }

    @Override
    public final String toString() {
        return "In(docIds=" + this.docIds + ")";
    }
}
