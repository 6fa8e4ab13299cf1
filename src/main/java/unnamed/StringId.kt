/*
 * Wraps one string id as a ComposeFunctions value that compares and hashes by that id.
 */
package unnamed

class StringId(val id: String) : ComposeFunctions() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringId) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Id(id=$id)"
    }
}
