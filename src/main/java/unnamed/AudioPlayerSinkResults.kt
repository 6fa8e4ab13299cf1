package unnamed

/*
 * The requests and results of the use cases AudioPlayerSink runs (one per case id): what each
 * handler reads from its input and what it hands back, as AudioPlayerSink uses them. Results that
 * mean the same as those of other case classes are reused from StopAlternateSampleResults.kt,
 * RemoveReviewResult.kt, OpenNextDocumentResult.kt, SearchOutcome.kt and the like.
 */

// CaseToRemoveUserReviewOrVoteOnADocumentImpl (case 10)

/** Which remove-review screen sent the request; picks the dialog and the navigation after it. */
enum class RemoveReviewDocumentType {
    /** The e-text document's own review screen: a review asks for confirmation first. */
    RemoveReviewDocumentUiEtextType,

    /** An e-text review opened by id: after the deletion the screen goes back up. */
    RemoveReviewByIdUiEtextType,
}

/** Remove the user's review or vote, either on the document being read or on a given one. */
sealed class RemoveUserReviewOrVoteRequest {
    abstract val uiType: RemoveReviewDocumentType

    fun uiResourcesState(): RemoveReviewDocumentType = uiType

    /** The document currently open. */
    data class RemoveReviewFromDocument(override val uiType: RemoveReviewDocumentType) :
        RemoveUserReviewOrVoteRequest()

    data class RemoveReviewById(val documentId: Int, override val uiType: RemoveReviewDocumentType) :
        RemoveUserReviewOrVoteRequest()
}

// CaseToViewRemoveReview (CaseRunner case 14): the document the confirmation dialog is for.

data class RemoveReviewRequest(val documentId: Int?)

// CaseToSubmitDocumentFeedbackImpl (case 19) and CaseToViewSubscriptionPlanListImpl (case 26)

sealed class SubmitDocumentFeedbackResult {
    object Success : SubmitDocumentFeedbackResult()
    object Failure : SubmitDocumentFeedbackResult()
}

sealed class ViewSubscriptionPlanListResult {
    object Failure : ViewSubscriptionPlanListResult()
}

// CaseToShowFablePlusWelcomeModal

enum class PrerollWelcomeModalResult {
    /** The modal was shown and marked as seen. */
    FablePlusWelcomeShown,

    /** Navigation to the modal failed; it stays unseen. */
    FablePlusWelcomeSkipped,

    /** The modal was seen already, or the Fable+ title is not available. */
    FablePlusWelcomeNotNeeded,
}

// CaseToOpenNextDocument (end of reading)

data class OpenNextDocumentRequest(val docId: Int)

// CaseToSeekToHoveredPosition: progress is the dragged fraction (0..1) of the seek span.

data class SeekRequest(val progress: Float)

object SeekCompleted

object SeekFailed

// CaseToStartSleepTimer

sealed class SleepTimerOption

/** Stop at the end of the current chapter. */
object EndOfChapterOption : SleepTimerOption()

/** Stop after a number of minutes (5, 15, 30 and 60 are the preset modes). */
data class MinutesOption(val minutes: Int) : SleepTimerOption()

/** Stop after a duration the user picked. */
data class CustomDurationOption(val hours: Int, val minutes: Int, val seconds: Int) : SleepTimerOption()

sealed class SleepTimerResult

object SleepTimerStarted : SleepTimerResult()

/** The timer could not be set (the case's fallback). */
object SleepTimerNotStarted : SleepTimerResult()

// CaseToShareCard: the card image to store and share, and the document it shows.

class ShareCardRequest(val imageBytes: ByteArray, val fileName: String, val documentId: Int)

sealed class ShareCardResult

object ShareCardShared : ShareCardResult()

object ShareCardNotShared : ShareCardResult()

// CaseToShareQuote: the text selected in the reader, or the text of a saved annotation;
// longer text is cut to maxLength.

sealed class ShareQuoteEvent {
    abstract val maxLength: Int

    data class QuoteEvent(override val maxLength: Int) : ShareQuoteEvent()

    data class QuoteTarget(val annotationId: Long, override val maxLength: Int) : ShareQuoteEvent()
}

/** The quoted text and the document it comes from. */
data class QuoteSelection(val documentId: Int, val text: String)

// CaseToViewTableOfContents: the chapters to list, the reading position (chapter or page), the
// document's title and whether it is a preview.

data class TocResult(
    val entries: List<TableOfContentsChapter>,
    val position: kotlinx.coroutines.flow.Flow<Int>,
    val title: String?,
    val isPreview: Boolean,
)

/** Every chapter of the document is hidden. */
object TocEmpty

/** No document, or the data could not be read. */
object TocFailed

// CaseToSaveUserReviewOrVote: saved (with what the repository's saveUserReview returned), or not.

data class ReviewSaved(val result: Any?)

object ReviewNotSaved

// CaseToViewSubscribeModal

data class SubscribeModalResult(val viewState: Any)

/** The modal ended with the error dialog instead of a view state. */
object ModalDone

// CaseToViewQuickview: the document to show.

data class QuickviewRequest(val documentId: Int)

// The user's own rating of a document: a written review with its star rating, or a vote. The
// rating_type values are those the app's analytics sends ("vote" for votes, "rating" otherwise).

sealed class UserRating {
    abstract val documentId: Int
    abstract val rating: Int
    abstract val ratingType: String
}

data class UserReview(override val documentId: Int, override val rating: Int, val text: String?) : UserRating() {
    override val ratingType: String
        get() = "rating"
}

sealed class UserVote : UserRating() {
    override val ratingType: String
        get() = "vote"
}

data class UpVote(override val documentId: Int, override val rating: Int) : UserVote()

data class DownVote(override val documentId: Int, override val rating: Int) : UserVote()

// CaseToSaveUserReviewOrVote: the rating to save, for the document being read or a given one,
// and where to go once it is saved (null: stay).

enum class ReviewExitAction {
    RETURN_TO_SITE_MAP,
}

sealed class SaveReviewRequest {
    abstract val review: UserRating
    abstract val exitAction: ReviewExitAction?
}

data class SaveCurrentDocumentReview(
    override val review: UserRating,
    override val exitAction: ReviewExitAction?,
) : SaveReviewRequest()

data class SaveDocumentReview(
    val documentId: Int,
    override val review: UserRating,
    override val exitAction: ReviewExitAction?,
) : SaveReviewRequest()

/** A review to check before it is saved: for the document being read, or for [docId]. */
sealed class ValidateReviewInput {
    abstract val review: UserRating
}

data class CurrentDocumentReview(override val review: UserRating) : ValidateReviewInput()

data class DocumentReview(val docId: Int, override val review: UserRating) : ValidateReviewInput()
