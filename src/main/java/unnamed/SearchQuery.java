/*
 * Value object around a SortOrder. Its equals, hashCode and toString also fold in the fixed scope
 * NotesScope.CURRENT_DOCUMENT_OR_SELECTED_NOTES and a constant false flag. Because those parts
 * never vary, only sort distinguishes two instances.
 */
package unnamed;

public final class SearchQuery {
    public final SortOrder sort;

    public SearchQuery(SortOrder sortOrder) {
        NotesScope scope = NotesScope.CURRENT_DOCUMENT_OR_SELECTED_NOTES;
        // getClass() rejects a null sortOrder with NullPointerException.
        sortOrder.getClass();
        this.sort = sortOrder;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;

        if (this == other) {
            equal = true;
        } else {
            if (other instanceof SearchQuery) {
                SearchQuery search = (SearchQuery) other;
                NotesScope scope = NotesScope.CURRENT_DOCUMENT_OR_SELECTED_NOTES;
                if (this.sort == search.sort) {
                    equal = true;
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Computes (scope hash * 31 + sort hash) * 31 + Boolean.hashCode(false). The constant
        // parts shift every hash equally, so equal sorts still give equal hashes.
        return Boolean.hashCode(false) + ((this.sort.hashCode() + (NotesScope.CURRENT_DOCUMENT_OR_SELECTED_NOTES.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        NotesScope scope = NotesScope.CURRENT_DOCUMENT_OR_SELECTED_NOTES;
        SortOrder mode = this.sort;
        boolean flag = false;
        StringBuilder sb = new StringBuilder("In(query=");
        sb.append(scope);
        sb.append(", sort=");
        sb.append(mode);
        sb.append(", isFiltered=");
        sb.append(flag);
        sb.append(")");
        return sb.toString();
    }
}
