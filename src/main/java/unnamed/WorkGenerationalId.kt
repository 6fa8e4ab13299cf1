/*
 * Identifies work by its spec id together with a generation number, so two ids are equal only when
 * both fields match.
 */
package unnamed

class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkGenerationalId) return false
        if (workSpecId != other.workSpecId) return false
        if (generation != other.generation) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, an id string hashing to h with generation 2 gives 31*h + 2, because an
        // Int's hash is its own value.
        var result = workSpecId.hashCode()
        result = 31 * result + generation.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
    }
}
