/*
 * Wraps a container id, and equality, hash and the printed form all depend only on containerId,
 * which toString labels as id.
 */
package unnamed

class ContainerView(
        val containerId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContainerView) return false
        if (containerId != other.containerId) return false
        return true
    }

    override fun hashCode() = containerId.hashCode()

    override fun toString() = "ContainerView(id=$containerId)"
}
