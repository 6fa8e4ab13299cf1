/*
 * Records a page load's document id, page, status and time in milliseconds; it prints under the
 * label In.
 */
package unnamed

data class PageLoadResult(
    val docId: Int,
    val page: String,
    val status: String,
    val loadTimeMs: Long
) {
    override fun toString(): String {
        return "In(docId=$docId, page=$page, status=$status, loadTimeMs=$loadTimeMs)"
    }
}
