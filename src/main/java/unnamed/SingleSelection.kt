/*
 * Pairs a point id with an optional answer id, and toString prints it as Single.
 */
package unnamed

data class SingleSelection(
    override val pointId: Long,
    val answerId: Long?
) : Selection() {
    override fun toString(): String = "Single(pointId=$pointId, answerId=$answerId)"
}
