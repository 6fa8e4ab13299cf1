/*
 * Data-class in-progress state pairing a progress number with results, printed as InProgress.
 */
package unnamed

data class InProgressState2(val progress: Int, val results: List<Any?>) : InProgressBase() {
    override fun toString(): String = "InProgress(progress=$progress, results=$results)"
}
