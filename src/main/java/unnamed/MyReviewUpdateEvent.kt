/*
 * Carries a document id, its rating and optional review text.
 */
package unnamed

data class MyReviewUpdateEvent(
    val docId: Int,
    val rating: RatingInfo,
    val review: String?
)
