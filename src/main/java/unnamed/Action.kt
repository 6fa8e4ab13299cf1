/*
 * Holds a list of ints as a value whose equality, hash and text form all come from that list
 * alone.
 */
package unnamed

class Action(
    val id: List<Int>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Action(id=$id)"
    }
}
