package unnamed

import com.solvirel.api.models.Rating

/**
 * The review text is nullable, but a rating is always present.
 */
data class MyReviewUpdateEvent(
    val docId: Int,
    val rating: Rating,
    val review: String?
)
