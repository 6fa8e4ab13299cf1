package unnamed

import kotlinx.coroutines.flow.Flow

/*
 * The requests and results of the use cases StopAlternateSampleCase runs (one per kind): what
 * each handler reads from its input and what it hands back, as StopAlternateSampleCase uses them.
 */

// CaseToRefuseToSaveDocumentToLibraryImpl (kind 3)

sealed class RefuseSaveResult {
    object Refused : RefuseSaveResult()
    object Failed : RefuseSaveResult()
}

// CaseToPauseDocumentReadingSessionImpl (kinds 2 and the default)

sealed class PauseSessionResult {
    object Paused : PauseSessionResult()
    object Failed : PauseSessionResult()
}

// CaseToSetDocumentFinishedImpl / CaseToSetDocumentUnfinishedImpl (kinds 6 and 7)

data class SetFinishedInput(val documentIds: List<Int>)

data class SetUnfinishedInput(val documentIds: List<Int>)

sealed class SetFinishedResult {
    object Done : SetFinishedResult()
    object Failed : SetFinishedResult()
}

sealed class SetUnfinishedResult {
    object Done : SetUnfinishedResult()
    object Failed : SetUnfinishedResult()
}

// CaseToSetSeamlessSyncReadingSetting (kind 8)

data class SeamlessSyncInput(val enabled: Boolean)

object SeamlessSyncChanged

/** The fallback: the setting was left as it was. */
object SeamlessSyncUnchanged

// CaseToStopAlternateSampleImpl (kind 11)

object AlternateSampleStopped

object AlternateSampleNotStopped

// CaseToSeekToJumpBackPositionImpl (kind 5)

object SeekJumpBackDone

object SeekJumpBackFailed

// CaseToShowFablePlusRemoveSavedAlertImpl (kind 9)

object RemoveSavedAlertShown

object RemoveSavedAlertDismissed

/** The user is no Fable+ member (or the status is unknown): no alert is needed. */
object RemoveSavedAlertNotNeeded

// CaseToShowUnlockRolloverAnnouncementImpl (kind 10)

object RolloverShown

object RolloverNotShown

/** The announcement was seen already, or the plan has no unlock rollover. */
object RolloverNotEligible

// CaseToNavigatePaymentInfo (kind 1)

/**
 * Result of the payment info navigation. A plain instance is returned for card payments, which
 * navigate nowhere.
 */
open class PaymentInfoResult {
    object Navigated : PaymentInfoResult()
    object Failed : PaymentInfoResult()
}

/**
 * Who takes the account's payments, as the payment info case picks the page to open: the web
 * account page, a third party (app stores and carriers), Google Play in-app billing, a card the
 * app does not manage, or unknown.
 */
enum class PaymentProvider {
    WEB,
    THIRD_PARTY,
    IN_APP,
    UNKNOWN,
    CARD,
}

// CaseToViewPaymentWebViewImpl (kind 20)

/** The document the payment is for, whether it is an upgrade, and the campaign it came from. */
data class PaymentWebViewInput(val docId: Int?, val upgrade: Boolean, val campaignId: String?)

data class PaymentWebViewData(val sessionId: String, val userId: String, val url: String)

object PaymentWebViewUnavailable

/** The account's plan as it stood when the payment page opened ([previousOffer]: its current plan then). */
data class OfferSnapshot(val previousOffer: PaymentPlanEntity?)

// CaseToViewPendingFollowTooltip (kind 21)

/** Stored under the follow tooltip preference keys by name; a missing value is NEVER_SHOWN. */
enum class TooltipState {
    NEVER_SHOWN,
    PENDING_SHOW,
    SHOWN
}

sealed class FollowTooltipResult {
    object MagazineShown : FollowTooltipResult()
    object PodcastShown : FollowTooltipResult()
    object NotShown : FollowTooltipResult()
    object Failed : FollowTooltipResult()
}

// CaseToNavigateToReviewDocumentFormImpl (kind 0)

/** Which document the review form is opened for. */
sealed class ReviewFormTarget

/** The document currently open in the reader or player. */
object CurrentDocumentReviewTarget : ReviewFormTarget()

data class DocumentReviewTarget(val docId: Int) : ReviewFormTarget()

data class ReviewFormInput(val target: ReviewFormTarget)

sealed class ReviewFormResult {
    object FormShown : ReviewFormResult()

    /** The user was not logged in and the sign-up flow was opened instead. */
    object AccountFlowShown : ReviewFormResult()
    object Failed : ReviewFormResult()
}

// CaseToViewReviewDocumentFormImpl (kind 23) and CaseToValidateUserReviewImpl (kind 13)

sealed class ReviewScreenInput

object CurrentDocumentReviewScreen : ReviewScreenInput()

data class DocumentReviewScreen(val docId: Int) : ReviewScreenInput()

/** The flow of the document's review states. */
data class ReviewScreenData(val reviews: Flow<*>)

object ReviewScreenUnavailable

object ReviewValidationUnavailable

// CaseToSearchInReaderImpl (kind 4)

data class ReaderSearchInput(val query: String)

sealed class ReaderSearchResult

/** The document title and the flow of search results. */
data class ReaderSearchResults(val title: String?, val results: Any?) : ReaderSearchResult()

sealed class ReaderSearchFailure : ReaderSearchResult() {
    object NoDocument : ReaderSearchFailure()
    object Failed : ReaderSearchFailure()
}

// CaseToViewSearchResults (kind 24)

/** The search state before any search ran. */
data class SearchIdle(val value: Unit)

data class SearchFailed(val errorType: ErrorType)

// CaseToTrackSearchPerformance (kind 12)

/** A step of a search whose timing is tracked. */
sealed class SearchPerformanceEvent

object SearchFieldFocused : SearchPerformanceEvent()

object SuggestionsShown : SearchPerformanceEvent()

/** The query was submitted after [fetchCount] suggestion fetches. */
data class SearchSubmitted(val fetchCount: Int) : SearchPerformanceEvent()

object ResultsLoadStarted : SearchPerformanceEvent()

object ResultsLoaded : SearchPerformanceEvent()

data class SuggestionRequestCompleted(
    val latencyMs: Long,
    val keystrokeCount: Int,
    val averageIntervalMs: Long,
    val minIntervalMs: Long,
    val maxIntervalMs: Long
) : SearchPerformanceEvent()

object ResultTapped : SearchPerformanceEvent()

object BookPageOpened : SearchPerformanceEvent()

data class DocumentTypeResolved(val durationMs: Long) : SearchPerformanceEvent()

// CaseToViewDocSavedStatus (kind 17)

sealed class SavedStatusInput

object SavedStatusOfAll : SavedStatusInput()

/** Only library changes, without the initial states. */
object SavedStatusChangesOnly : SavedStatusInput()

object SavedStatusOfCurrentDocument : SavedStatusInput()

data class SavedStatusOfDocument(val docId: Int) : SavedStatusInput()

data class DocumentSavedState(val docId: Int, val saved: Boolean)

object SavedStatusUnknown

// CaseToViewDownloadProgress (kind 18)

sealed class DownloadProgressInput

object CurrentDownloadProgress : DownloadProgressInput()

data class DocumentDownloadProgress(val docId: Int) : DownloadProgressInput()

object DownloadProgressUnavailable

// CaseToViewEndOfReadingImpl (kind 19)

object EndOfReadingUnavailable

// CaseToViewSubscriptionPurchaseConfirmationDialogImpl (kind 25)

object PurchaseConfirmationNotShown

// CaseToViewPlayerSettingsOptions (kind 22)

sealed class PlayerSettingsInput

object DefaultPlayerSettings : PlayerSettingsInput()

/** The settings for the audio document now in the player. */
object CurrentAudioPlayerSettings : PlayerSettingsInput()

/** A setting the player screen offers; settings of the same type are equal. */
sealed class PlayerSetting {
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun toString(): String = this::class.java.simpleName
}

class SpeedSetting : PlayerSetting()

class SleepTimerSetting : PlayerSetting()

class SkipSetting : PlayerSetting()

class ChaptersSetting : PlayerSetting()

class NarratorSetting : PlayerSetting()

class BookmarksSetting : PlayerSetting()

class ShareSetting : PlayerSetting()

data class PlayerSettingsOptions(val options: Set<PlayerSetting>)

// CaseViewDocumentThrottleState (kind 26)

/** The request for the menu of the audio document now in the player. */
object DocumentMenuInput

/** An entry of the document menu; entries without flags are equal when of the same type. */
sealed class MenuOption {
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun toString(): String = this::class.java.simpleName
}

class SpeedMenuOption(val isPodcast: Boolean) : MenuOption() {
    override fun equals(other: Any?): Boolean = other is SpeedMenuOption && other.isPodcast == isPodcast

    override fun hashCode(): Int = isPodcast.hashCode()
}

class SaveMenuOption(val enabled: Boolean, val throttled: Boolean) : MenuOption() {
    override fun equals(other: Any?): Boolean =
        other is SaveMenuOption && other.enabled == enabled && other.throttled == throttled

    override fun hashCode(): Int = 31 * enabled.hashCode() + throttled.hashCode()
}

class DownloadMenuOption(val enabled: Boolean, val isPodcast: Boolean) : MenuOption() {
    override fun equals(other: Any?): Boolean =
        other is DownloadMenuOption && other.enabled == enabled && other.isPodcast == isPodcast

    override fun hashCode(): Int = 31 * enabled.hashCode() + isPodcast.hashCode()
}

class DetailsMenuOption : MenuOption()

class EpisodesMenuOption : MenuOption()

class ReportMenuOption : MenuOption()

class ThrottleMenuOption : MenuOption()

class ShareMenuOption : MenuOption()

class TableOfContentsMenuOption : MenuOption()

/** The menu header of an audio document: playback position, title, subtitle and cover. */
data class AudioMenuHeader(val positionMs: Long, val title: String?, val subtitle: String?, val imageUrl: String?)

data class DocumentMenuState(val options: Set<MenuOption>, val header: AudioMenuHeader?)

/** A document's throttling: [state] is null when the document is not throttled. */
data class ThrottleInfo(val state: ThrottleState?)

sealed class ThrottleState

/** The document is throttled; [flags] are the subscription events the throttling carries (transition_to_v2 ...). */
data class ThrottledState(val flags: Set<SubscriptionEvent>) : ThrottleState()

/** What the audio menu header shows of a document, from the server's document info. */
class AudioMetadata(private val document: com.solvirel.api.models.Document) {
    fun getId(): Int = document.serverId

    fun getTitle(): String? = document.title

    fun documentType(): DocumentType =
        DocumentType.values().firstOrNull { it.value == document.documentType } ?: DocumentType.UNKNOWN

    /** The podcast an episode belongs to (its series collection); null for other documents. */
    fun podcastInfo(): PodcastInfo? =
        if (document.isPodcastEpisode) document.seriesCollection?.let { PodcastInfo(it.title) } else null

    fun seriesTitle(): String? = document.seriesCollection?.title

    fun authorName(): String? = document.firstAuthorOrPublisherName
}

/** The podcast show of an episode, by its name. */
data class PodcastInfo(val showName: String?)

/**
 * The when-mappings of the save prompt cases: 1 at the ordinal of each reader type whose prompt
 * carries the reader version (the EPUB reader), and of each prompt source whose refusal is stored
 * (both the reader's and the EPUB reader's prompts).
 */
object RefuseSaveSwitchMaps {
    @JvmField
    val readerTypes: IntArray = IntArray(ReaderType.values().size).also { it[ReaderType.EPUB.ordinal] = 1 }

    @JvmField
    val promptSources: IntArray = IntArray(SaveDocumentPromptSource.values().size) { 1 }
}

// CaseToShowFablePlusRemoveSavedAlertImpl (kind 9)

/** Whether the user is a Fable+ member, as the remove-saved alert asks before it warns. */
data class FablePlusStatus(val isFablePlusMember: Boolean)

// CaseToShowUnlockRolloverAnnouncementImpl (kind 10)

/** The account's plan info: [hasUnlockRollover] when its unused unlocks roll over (the unlocks plans). */
data class PlanInfo(val hasUnlockRollover: Boolean)

/** A refusal to save [docId], from the save prompt raised at [source]. */
data class RefuseSaveInput(val docId: Int, val source: SaveDocumentPromptSource)
