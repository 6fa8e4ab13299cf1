/*
 * Wraps a batch identifier string; it prints as BatchId(id=...).
 */
package unnamed

data class BatchId(
    val id: String,
) {
    override fun toString(): String {
        return "BatchId(id=$id)"
    }
}
