package unnamed

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvirel.api.models.legacy.ReviewLegacy
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.flow.firstOrNull

/**
 * The state of ReviewDocumentFormActivity: the user's rating and review of one document, the one
 * whose "doc_id" IntentNavDestination.ReviewDocumentForm puts in the screen's extras (built by
 * ViewModelFactory kind 0 through the Bundle constructor).
 *
 * The form's rules are those of the older RatingAndReviewActivity and of ErrorReporting's review
 * texts: posting needs at least one whole star, ten or more words and under 10000 characters, and
 * an update must differ from the stored review. Saving and removing run the review use cases
 * (AudioPlayerSink's CaseToSaveUserReviewOrVote and CaseToRemoveUserReviewOrVoteOnADocument);
 * closing follows CancelSubscriptionFlow.closeReviewForm.
 */
class ReviewDocumentFormViewModel(extras: Bundle?) : ViewModel() {
    /** Bundle.getInt gives 0 when "doc_id" is absent. */
    val docId: Int = extras?.getInt("doc_id") ?: 0

    private val component: AppComponent = AppContainer.component
    private val repository: Repository = component.repositoryProvider.get() as Repository
    private val navigator: Navigator = component.navigatorProvider.get() as Navigator
    private val logger: Logger = component.loggerProvider.get() as Logger
    private val resources: Resources = component.appContext.resources
    private val reviewCase = AudioPlayerSink(repository, navigator, component.analyticsTracker(), logger, 10)

    /** The review stored on the server when the form was loaded; null for a new review. */
    var existingReview: ReviewLegacy? = null

    /** "Post" for a new review, "Update" for an existing one. */
    val postButtonTitle = MutableLiveData<String>()
    val postButtonEnabled = MutableLiveData(false)

    /** The rating on the bar and its caption. */
    val ratingState = MutableLiveData<StarLabel>()

    /** The text to start the form with; set once, when the review is loaded. */
    val reviewText = MutableLiveData<String>()
    val placeholderText = MutableLiveData<String>()
    val helperText = MutableLiveData<String>()

    /** The remove button shows only for a review that exists already. */
    val footerVisible = MutableLiveData(false)

    suspend fun loadReview() {
        val review = try {
            (repository as AccountRepository).userReview(docId).firstOrNull()
        } catch (e: ApiException) {
            logger.warn(e, TAG, "Failure to load the user review of document $docId")
            null
        }
        existingReview = review
        val text = review?.reviewText ?: ""
        postButtonTitle.value = resources.getString(if (review == null) R.string.Post else R.string.Update)
        footerVisible.value = review != null
        reviewText.value = text
        updatePendingReview((review?.rating ?: 0).toFloat(), text)
    }

    /** Recomputes the caption, hint, helper text and post button for the form's current values. */
    fun updatePendingReview(rating: Float, text: String) {
        // The float rating is truncated, so anything below 1.0 counts as unset.
        val stars = rating.toInt()
        val wordsMissing = 10 - StringUtils2.countWords(text)
        ratingState.value = StarLabel(rating, resources.getString(starText(stars)))
        placeholderText.value = resources.getString(reviewHint(stars))
        helperText.value = when {
            text.length >= 10000 -> resources.getString(R.string.review_activity_review_subtext_invalid_too_long)
            wordsMissing > 0 ->
                resources.getQuantityString(R.plurals.review_activity_review_subtext_invalid, wordsMissing, wordsMissing)
            stars > 0 -> resources.getString(R.string.review_activity_review_subtext_valid_rated)
            else -> resources.getString(R.string.review_activity_review_subtext_valid_unrated)
        }
        val stored = existingReview
        val unchangedUpdate = stored != null && text == stored.reviewText && stars == stored.rating
        postButtonEnabled.value = stars != 0 && wordsMissing <= 0 && text.length < 10000 && !unchangedUpdate
    }

    /** Saves the review and, once saved, goes back up. */
    suspend fun postReview(rating: Float, text: String) {
        val review = UserReview(docId, rating.toInt(), text)
        reviewCase.safeRun(SaveDocumentReview(docId, review, ReviewExitAction.RETURN_TO_SITE_MAP))
    }

    /** Asks for confirmation, then removes the stored review (the case opens the dialog). */
    suspend fun removeReview() {
        reviewCase.removeReviewOrVote(
            RemoveUserReviewOrVoteRequest.RemoveReviewById(docId, RemoveReviewDocumentType.RemoveReviewDocumentUiEtextType),
        )
    }

    /**
     * Leaving a new review of ten or more words asks first whether to discard it; otherwise the
     * form closes.
     */
    suspend fun onCloseRequested(rating: Float, text: String) {
        val savedText = existingReview?.reviewText
        if (savedText.isNullOrBlank() && StringUtils2.countWords(text) >= 10) {
            navigator.navigate(NavigationDestinations.DiscardReviewConfirmationDialog)
            return
        }
        if (!navigator.navigate(NavigationDestinations.ReturnBackUpSiteMap(null))) {
            logger.warn(TAG, "Failure navigating out of the review document screen")
        }
    }

    private fun starText(stars: Int): Int = when (stars) {
        0 -> R.string.review_activity_star_text_0
        1 -> R.string.review_activity_star_text_1
        2 -> R.string.review_activity_star_text_2
        3 -> R.string.review_activity_star_text_3
        4 -> R.string.review_activity_star_text_4
        5 -> R.string.review_activity_star_text_5
        else -> R.string.emptystring
    }

    private fun reviewHint(stars: Int): Int = when (stars) {
        0 -> R.string.review_activity_review_hint_0
        1 -> R.string.review_activity_review_hint_1
        2 -> R.string.review_activity_review_hint_2
        3 -> R.string.review_activity_review_hint_3
        4 -> R.string.review_activity_review_hint_4
        5 -> R.string.review_activity_review_hint_5
        else -> R.string.emptystring
    }

    companion object {
        const val TAG = "ReviewDocumentFormViewModel"
    }
}
