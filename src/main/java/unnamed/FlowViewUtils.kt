package unnamed

import com.solvirel.api.models.legacy.ReviewLegacy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Helpers of the review screens' analytics (ReviewRatingTask, RatingAndReviewActivity).
 */
object FlowViewUtils {

    /**
     * The parameters the review events (REVIEW_CREATED, REVIEW_UPDATED, REVIEW_DELETED,
     * REVIEW_CANCELED) carry about a review: its rating, its text length and its word count, as the
     * review form's events send them (AudioPlayerSink). No review (a delete with nothing saved)
     * gives zeros; the caller adds the event's own keys (rating_type, is_new_review).
     */
    @JvmStatic
    fun reviewParams(review: ReviewLegacy?): HashMap<String, Any> {
        val text = review?.reviewText
        return hashMapOf(
            "rating" to (review?.rating ?: 0),
            "text_length" to (text?.length ?: 0),
            "word_length" to (text?.let { StringUtils2.countWords(it) } ?: 0),
        )
    }

    /**
     * The first value of a view case's flow (a ViewCaseHandler run through SuspendCaller.call hands its flow),
     * waiting for it; an empty flow throws NoSuchElementException (the settings dialogs' presenters read their
     * case's current state this way).
     */
    @JvmStatic
    suspend fun firstOrThrow(flow: Any?): Any? = (flow as Flow<*>).first()
}
