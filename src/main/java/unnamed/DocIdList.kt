/*
 * A document selection made of a list of ids that may be null. Two selections are equal only when
 * their lists match element by element, in the same order.
 */
package unnamed

class DocIdList(val docIds: List<Int?>) : DocSelection() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is DocIdList) return false;

        if (docIds != other.docIds) return false;

        return true
    }

    /**
     * The hash uses docIds alone, which keeps it in line with equals.
     */
    override fun hashCode(): Int {
        return docIds.hashCode()
    }

    override fun toString(): String {
        return "DocIds(docIds=$docIds)"
    }
}
