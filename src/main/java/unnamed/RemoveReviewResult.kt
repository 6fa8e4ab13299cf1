package unnamed

/**
 * Outcome of removing the user's review or rating vote: removed (with what the repository's
 * submitReview returned), pending, or failed.
 */
sealed class RemoveReviewResult {
    data class RemoveReviewSuccess(val deleteResult: Any?) : RemoveReviewResult()

    object RemoveReviewPending : RemoveReviewResult()

    object RemoveReviewError : RemoveReviewResult()
}
