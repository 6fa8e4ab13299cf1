package unnamed

import kotlinx.coroutines.flow.Flow

/*
 * The requests and results of the use cases CaseRunner runs (one per case id): what each handler
 * reads from its input and what it hands back, as CaseRunner uses them. Results that mean the same
 * as those of other case classes are reused (RemoveReviewRequest in AudioPlayerSinkResults.kt,
 * ReviewScreenUnavailable and ReaderSearchFailure in StopAlternateSampleResults.kt,
 * UnlockMenuItemVisibility, EndOfReadingRequest, EndOfPreviewHeaderUnavailable ...).
 */

// CaseToStopDictionaryDownload (case 0 and the default)

enum class StopDownloadResult {
    STOPPED,
    NOT_STOPPED,
}

// CaseToViewContributors (case 1): the contributors to show, looked up one by one.

data class ContributorsRequest(val contributorIds: List<Int>)

data class ContributorsLoaded(val contributors: List<*>)

object ContributorsUnavailable

// CaseToViewCurrentServer (case 2): the fallback while no server is known.

object UnknownServer

// CaseToViewDictionary (case 3): the word looked up in the downloaded dictionary.

data class DictionaryRequest(val word: String)

/** The dictionary is there, but has no such word. */
object WordNotFound

/** The dictionary file is missing: whether it is being downloaded, how far, and its size. */
data class DictionaryNotDownloaded(val downloading: Boolean, val progress: Float, val sizeBytes: Long?)

object DictionaryUnavailable

// CaseToViewDocumentUpsell (case 4): the upsell of the document being read, or of a given one.

sealed class DocumentUpsellRequest

object CurrentDocumentUpsell : DocumentUpsellRequest()

data class DocumentUpsellFor(val documentId: Int) : DocumentUpsellRequest()

/** The upsell is null when the document needs none. */
data class DocumentUpsellLoaded(val upsell: UpsellModel?)

object DocumentUpsellUnavailable

// CaseToViewFullDictionary (case 7): the full definition of the last word looked up, or of a
// given word.

sealed class FullDictionaryRequest

object CurrentWordRequest : FullDictionaryRequest()

data class WordRequest(val word: String) : FullDictionaryRequest()

data class LastWordDefinitionLoaded(val definition: Any)

data class WordDefinitionLoaded(val definition: Any)

enum class FullDictionaryEmpty {
    /** The lookup ran and found nothing. */
    NOT_FOUND,

    /** The data could not be read. */
    FAILED,
}

// CaseToViewGlobalNav (case 8): the selected tab and the navigation state.

/** The selected global navigation tab; null when none is selected. */
data class GlobalNavItem(val selected: Any?)

data class GlobalNavState(val selection: Flow<*>, val navigationState: Flow<*>)

// CaseToViewLibraryDocumentModuleImpl (case 9)

data class LibraryDocumentRequest(val documentId: Int)

data class LibraryDocumentLoaded(val model: Any)

object LibraryDocumentUnavailable

// CaseToViewMediaBrowserImpl (case 10): which list of the media browser to load.

/** In this order: the tab list, the saved audiobooks, the top-chart audiobooks. */
enum class MediaDirectory {
    TABS,
    SAVED,
    TOP_CHARTS,
}

data class MediaBrowserRequest(val directory: MediaDirectory?)

/** A tab of the media browser: the list it opens and its label. */
data class BrowserTab(val directory: MediaDirectory, val title: String)

/** An audiobook listed in the media browser. */
data class BrowserItem(
    val id: String,
    val title: String?,
    val author: String?,
    val description: String,
    val imageUrl: String?,
)

data class MediaBrowserContent(val items: List<*>)

/** The message to show instead of the list. */
data class MediaBrowserError(val message: String)

// CaseToViewNoteEditor (case 11)

data class NoteEditorState(
    val hasHighlight: Boolean,
    val isNew: Boolean,
    val text: String,
    val note: String?,
    val highlightId: Long?,
    val contentType: ContentType,
)

object NoteEditorUnavailable

// CaseToViewReaderLoadingFailureDialogImpl (case 12): why the reader failed to load.

data class LoadingFailureDialogState(val failure: Any)

object LoadingFailureDialogUnavailable

// CaseToViewReaderSearchImpl (case 13): the content type, the first query and the results.

data class ReaderSearchState(val contentType: ContentType, val query: String, val results: Flow<*>)

// CaseToViewConfirmationDialogImpl (case 14): the number of reviews shown in the dialog.

sealed class ReviewCountState

data class ReviewCount(val count: Int) : ReviewCountState()

object NoReviews : ReviewCountState()

data class ConfirmationDialogState(val reviewCount: ReviewCountState)

object ConfirmationDialogUnavailable

// CaseToViewReviewsScreenImpl (case 15): the reviews of the document being read.

data class ReviewsScreenState(val reviews: Any?)

// CaseToGetSearchHistory (case 16): the recent queries, newest first.

data class SearchHistory(val queries: List<String>)

// CaseToViewSearchImpl (case 17)

object SearchUnavailable

// CaseToViewSkipDistance (case 18): the current skip distance and the choices, in seconds.

data class SkipDistanceState(val skipDistance: Flow<*>, val options: List<Int>)

object SkipDistanceUnavailable

// CaseViewDunningStatus (case 20)

object DunningActive

object DunningInactive
