package unnamed

/*
 * The requests and results of CancelSubscriptionFlow's cases (closeReviewForm,
 * exitSubscriberOnboarding, trackPageView), as the case reads and returns them.
 */

/**
 * A request to close the review form; [review] is the draft on the form (its text decides whether
 * leaving asks to discard it first).
 */
sealed class ReviewExitRequest {
    abstract val review: UserReview?

    fun currentReview(): UserReview? = review
}

/** Close the review form of the document being read (the repository's current document). */
data class CurrentDocumentExit(override val review: UserReview?) : ReviewExitRequest()

/** Close the review form of [documentId]. */
data class DocumentExit(val documentId: Int, override val review: UserReview?) : ReviewExitRequest()

/** How closing the review form ended. */
enum class ReviewExitResult {
    /** The form was left (back up the site map). */
    EXITED,

    /** The discard-review confirmation was shown instead of leaving. */
    DISCARD_CONFIRMATION,
    FAILED,
}

/** A request to leave the subscriber onboarding at [step]; [completed] when it was finished. */
data class OnboardingExitRequest(val step: String, val completed: Boolean)

/** How leaving the subscriber onboarding ended. */
enum class OnboardingExitResult {
    EXITED,
    FAILED,
}

/** The end of CancelSubscriptionFlow.trackPageView: the page view (and any skim) was logged. */
enum class TrackingResult {
    DONE,
}
