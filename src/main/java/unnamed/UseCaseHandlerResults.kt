package unnamed

/*
 * The requests and results of the use cases UseCaseHandler runs (one per case id), as
 * UseCaseHandler reads and returns them.
 */

// CaseToClearEpubSearchImpl (case 2)

sealed class ClearSearchResult {
    object Cleared : ClearSearchResult()
    object NoDocument : ClearSearchResult()
    object NotCleared : ClearSearchResult()
}

// CaseToGetCurrentAudioBackgroundColor (case 3); null when none is set.

data class AudioBackgroundColor(val color: Int?)

// CaseToGetDocumentEntitlementsImpl (case 4)

data class EntitlementsRequest(val docId: Int)

/** The first entitlements value the data layer had for the document. */
data class DocumentEntitlements(val entitlements: Any?)

object EntitlementsUnavailable

// CaseToGetContentTypeNameImpl (case 5)

data class ContentTypeName(val name: String)

object ContentTypeNameUnavailable

// CaseToGetBrowsableDocumentImpl (case 6), CaseToGetPayNowPlanDetailsImpl (case 7),
// CaseToGetSearchSuggestionsImpl (case 8), CaseToGetThumbnailData (case 9)

object BrowsableDocumentUnavailable

object PayNowPlanUnavailable

object SearchSuggestionsUnavailable

object ThumbnailUnavailable : ThumbnailResult

// CaseToObserveAlternateSamplePlayingImpl (the AudioPlayerController constructor's other ids): which
// document's alternate sample is playing and whether it plays; its fallback names none (17).

data class AlternateSampleState(val docId: Int, val isPlaying: Boolean)

// CaseToPeekAtEpubPosition (case 21): the open EPUB's chapters as the seek bar spans them (reference
// pages, as the seek bar's positions are), and whether the seek bar may peek, with the chapter and
// page it peeks at once a position is asked for.

data class EpubChapterLayout(val chapters: List<EpubChapterSpan>)

data class EpubChapterSpan(val title: String?, val startPosition: Int, val endPosition: Int)

data class EpubPeekSettings(val isEnabled: Boolean, val peekChapterIndex: Int = -1, val peekPosition: Int = 0)


sealed class PeekResult {
    object NoChapters : PeekResult()
    object Disabled : PeekResult()
    object Failed : PeekResult()
}

// CaseToPerformWebSearchImpl (case 22)

/** The query to run as a web search, and where it was started ("search_webview"). */
data class WebSearchRequest(val query: String, val source: String?)

data class WebSearchResult(val url: String)

object WebSearchNotPerformed

// CaseToRefuseToFollowItemImpl (case 24); a null docId fails.

data class RefuseToFollowRequest(val docId: Int?)

sealed class RefuseToFollowResult {
    object Refused : RefuseToFollowResult()
    object Failed : RefuseToFollowResult()
}

// CaseToResetReadingProgressImpl (case 25)

/** What the data layer answered when the zeroed progress was saved. */
data class ProgressReset(val saved: Any?)

object ResetProgressFailed

// CaseToRestoreDeletedNoteHighlightImpl (case 26)

sealed class RestoreAnnotationResult {
    object Restored : RestoreAnnotationResult()
    object Failed : RestoreAnnotationResult()
}

// CaseToSaveShareCardImage (case 27)

object ShareCardSaved

object ShareCardNotSaved

// CaseToSelectNewAuth0Server (case 28)

/** The Auth0 server the user picked, stored as the auth0_server_override. */
data class Auth0ServerSelection(val server: String)

object Auth0ServerSelected

/** This build may not override the Auth0 server. */
object Auth0ServerSelectionUnavailable

object Auth0ServerSelectionFailed

// CaseToBecomeSubscriberNow (the default case)

object SubscribeNowSucceeded

/** The payment went through but was not successful; [message] says why. */
data class SubscribeNowDeclined(val message: String?)

object SubscribeNowFailed

// CaseTohideDocFeedbackMenu (case 11)

sealed class FeedbackMenuResult {
    object Hidden : FeedbackMenuResult()
    object NotHidden : FeedbackMenuResult()
}

// CaseToRecordFirstEverAppSessionImpl (case 23), CaseToMarkWebViewOnboardingCompleteImpl (case 14)

object FirstSessionRecorded

object FirstSessionNotRecorded

object OnboardingCompleted

object OnboardingNotCompleted

// CaseToLogAudioPlayerLoadingToReadyLatency (case 12)

data class LoadingLatency(val latencyMs: Long)

object LatencyLogged

object LatencyNotLogged

// CaseToNavigateToModuleRecommendation (case 0)

sealed class ModuleRecommendationResult {
    object Idle : ModuleRecommendationResult()
    object Tracked : ModuleRecommendationResult()
}

// CaseToNavigateCarouselViewAll (case 15)

sealed class ViewAllResult {
    object Navigated : ViewAllResult()
    object NotNavigated : ViewAllResult()
}

// CaseToNavigateSimpleDestination (case 17)

object SimpleNavigationDone

/** The destination asked not to be navigated to. */
object SimpleNavigationSkipped

object SimpleNavigationFailed

// CaseToNavigateToPodcastAllEpisodesImpl (case 18)

object AllEpisodesOpened

object AllEpisodesNotOpened

// CaseToNavigateUrlBrowser (case 19); a url without https:// gets it prefixed.

data class UrlRequest(val url: String)

data class UrlNavigationResult(val navigated: Boolean)

// CaseToHandleReportIssueResult (case 10)

/** What the report-issue screen asks for when it closes. */
sealed class ReportIssueAction

object ReturnHomeAction : ReportIssueAction()

data class ShowAlertAction(val title: String?, val message: String?) : ReportIssueAction()

object ContactSupportAction : ReportIssueAction()

data class OpenDocumentAction(val docId: Int) : ReportIssueAction()

data class OpenInterestAction(val interestId: Int) : ReportIssueAction()

object DismissAction : ReportIssueAction(), ModalAction

data class ReportIssueResult(val action: ReportIssueAction)

object ReportIssueHandled

object ReportIssueNotHandled

// CaseToViewDocumentCarouselImpl (case 13)

sealed class CarouselViewResult {
    object Started : CarouselViewResult()
    object Failed : CarouselViewResult()
}

// CaseToSetSeekPreviewPosition (the seek-preview case): the preview position as a fraction of the
// whole, 0..1 once published.

data class SeekPreviewRequest(val position: Float)

// CaseToRestoreDeletedNoteHighlightImpl (case 26): the annotations it puts back are the stored
// ones (highlights, notes and bookmarks alike, told apart by their type).

typealias UserAnnotation = com.solvirel.dataia.room.model.Annotation

/**
 * A deleted annotation as it is stored again: the same annotation under a new row id (null lets
 * the store give one), keeping its part, chapter and position, which copy() would reset.
 */
fun UserAnnotation.copyForRestore(): UserAnnotation {
    val source = this
    return copy(_id = null).apply {
        part = source.part
        chapter = source.chapter
        position = source.position
    }
}
