/*
 * Holds a fixed list of items that is compared by content. Construction throws
 * NullPointerException whenever any item is passed, so only empty instances can exist.
 */
package unnamed

class VarargList(vararg items: VarargItem) {

    init {
        // Any element is rejected.
        if (items.isNotEmpty()) {
            throw NullPointerException()
        }
    }

    val items: List<VarargItem> = items.toList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VarargList) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
