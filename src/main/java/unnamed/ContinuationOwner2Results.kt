package unnamed

/*
 * The requests and results of the use cases ContinuationOwner2 runs (one per case index), as
 * ContinuationOwner2 and the callers of its cases build and read them.
 */

// CaseToTapLatestFollowingRow

enum class LatestFollowingTapResult {
    /** The latest-following page opened and the tap was logged. */
    HANDLED,
    IGNORED,
}

// CaseToSendAnalyticsEvent: whether the event's destination was taken.

enum class SendResult {
    Handled,
    Unhandled,
}

// CaseToBlockUserImpl: the user to block. A plain request (as the review screens and the settings
// send it) carries only the user; the dialog steps say whether to ask first or block at once.

open class BlockUserRequest(val userId: Int)

/** Ask the user to confirm first (opens the confirmation dialog). */
class BlockUserConfirmed(userId: Int) : BlockUserRequest(userId)

/** Confirmed in the dialog: block now. */
class BlockUserFromDialog(userId: Int) : BlockUserRequest(userId)

enum class BlockUserResult {
    SUCCESS,
    FAILURE,
}

// CaseToNavigateNoteCreate (case 24): whether the note editor opened.

data class NoteCreationResult(val navigated: Boolean)

// The reading-position sync case: the position was synced (or needs none), or syncing failed.

object SyncDone

object SyncFailed

// CaseToNavigateReaderDisplayOptions (case 26): whether the display options are hidden now; the
// result asks for the opposite.

data class ReaderDisplayOptionsRequest(val isHidden: Boolean)

data class ReaderDisplayOptionsResult(val visible: Boolean)

// CaseToLogShareMenuClose (case 15): the event was logged, or it could not be (this fallback).

object ShareMenuCloseSuccess

object ShareMenuCloseFallback

// CaseToLogShareOptionClick (case 16): the event could not be logged (success is Success6.INSTANCE).

object ShareMenuClickFallback

// CaseToLogSleepTimerSheetAnalytics (case 17): no playback state to log against, or logging failed.

object SleepTimerFallback

// CaseToNavigateAuth0ServerSelection (case 18): the server picker opened, the build does not allow
// picking (skipped), or it could not be opened (also the case's fallback result).

object AuthServerSelectionShown

object SelectionSkipped

object AuthSelectionResult

// CaseToNavigateAuthenticatedUrlImpl (case 19): the authenticated page opened, or it could not be
// (logged out, navigation refused or loading failed; also the case's fallback result).

sealed class AuthenticatedUrlRequest

/** Open the page whose URL is the account's web token. */
object TokenWebpageRequest : AuthenticatedUrlRequest()

/** Open the profile web view URL. */
object PlainWebpageRequest : AuthenticatedUrlRequest()

object AuthenticatedWebpageOpened

object AuthenticationUnavailable

// The go-beyond-document-boundaries case (21): an end-of-preview screen opened (BoundaryHandled),
// the open document is not a preview, or nothing could be done (FAILED, also the fallback).

enum class BoundaryResult {
    FAILED,
    NOT_PREVIEW,
}

object BoundaryHandled

// CaseToNavigatePrivacyPolicy (case 25): handled whether or not the page opened.

enum class PrivacyPolicyOutcome {
    Handled,
}

// The save-document prompt case (28): PRIMARY when no prompt is shown (no document, a reader
// type without the prompt, or an error; also the fallback), SECONDARY when the document is
// already downloaded, TERTIARY when the prompt was shown.

enum class SavePromptVariants {
    PRIMARY,
    SECONDARY,
    TERTIARY,
}

// CaseToNavigateReaderSearchImpl (case 27): the request to open the reader's search on the current
// document; it carries nothing (the case reads the document being read itself).

object SearchNavigationRequest

// caseToHideManageSubscriptionDrawerImpl (case 11): where the user's plan stands when the
// manage-subscription drawer closes (the plan's orderState); the regular-user (RGU), expired and
// cancellation-pending states with an update forced or promoted log the RGU close, the trialer
// states the trialer close.

enum class DeepEq {
    RGU_WITH_FORCED_UPDATE,
    RGU_WITH_UPDATE_PROMOTED,
    EXPIRED_WITH_UPDATE_PROMOTED,
    EXPIRED_WITH_FORCED_UPDATE,
    CANCELLATION_PENDING_WITH_FORCED_UPDATE,
    CANCELLATION_PENDING_WITH_UPDATE_PROMOTED,
    RENEWED_TRIALER,
    SIGN_UP_TRIALER,
}

// CaseToGetUrlForSharingImpl (case 8): the path segment of a share link for a share type's key, the
// content paths the app's deep links take (UrlPatterns.CONTENT_ITEM_PATH): a podcast episode is
// shared under "podcast", a podcast series under "podcast-show", sheet music as a book; the other
// keys (book, audiobook, document, article) are their own segment.

fun toPathSegment(key: String): String = when (key) {
    "podcast_episode" -> "podcast"
    "podcast" -> "podcast-show"
    "sheet_music", "sheet_music_chapter" -> "book"
    else -> key
}

// CaseToAppendToReadingHistoryImpl (case 1): the value its fallback result carries, nothing appended.

object ReadingHistorySentinel

// CaseToGoOverReaderContentBoundariesImpl (case 21): whether the open document is read as a
// preview (not unlocked for the user), which sends the reader past its end to the end-of-preview
// screens.

fun CurrentlyConsumingDocument.isPreview(): Boolean = !isUnlocked

/**
 * The user's plan as caseToHideManageSubscriptionDrawerImpl (case 11) names it when the drawer
 * closes ([orderState]; null logs nothing).
 */
data class PaymentPlanState(val orderState: DeepEq?)
