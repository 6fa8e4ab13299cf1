/*
 * Mutable pair of an item id and its download status, compared and hashed by both fields. Both are
 * lateinit, so hashCode, toString and equals against another instance throw until each field is
 * assigned.
 */
package unnamed

class IdAndState {
    lateinit var itemId: String
    lateinit var state: DownloadStatus2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false

        if (itemId != other.itemId) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=$itemId, state=$state)"
    }

}
