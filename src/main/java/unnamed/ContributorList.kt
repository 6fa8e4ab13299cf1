package unnamed

/**
 * Equality and hashCode follow the list's elements and their order.
 */
data class In (
    val contributorIds: List<Long>
)
