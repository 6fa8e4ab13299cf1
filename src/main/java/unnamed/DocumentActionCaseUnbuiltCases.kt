/*
 * Wraps two use cases over the repository. CaseToViewNotesBookmarks turns the current document's
 * annotations, optionally narrowed to the note selection, into a flow of NotesViewState items and
 * logs a list-viewed event for each distinct list. CaseToToggleDownload resolves a document id,
 * reads its download state and either starts a download or removes it through other use cases,
 * logging a player event first. Both override BaseUseCase's fallbackResult and useCaseName.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

/**
 * Unbuilt cases, kept out of every build like a twin: the use case of the
 * merged file unnamed/DocumentActionCase.kt that no file builds, moved here word for word:
 * CaseToViewNotesBookmarks (AppComponent and every other file build the file's other cases,
 * CaseToAddDocSavedLibraryImpl, CaseToNavigateSubscribe, CaseToShareDocumentImpl,
 * CaseToToggleDocSavedLibrary, CaseToViewAudioPlayerState and CaseToToggleDownload). It comes back
 * when the job it holds is worked on and its constructor found. CaseToViewAudioPlayerState
 * and CaseToToggleDownload were moved here too: their only builders, AppComponent's documentActionCaseWithDispatchers()
 * and documentActionCaseWithActionDispatcher(), are called by no file (now in AppComponentUnbuiltCases).
 * CaseToViewAudioPlayerState later went back to DocumentActionCase.kt: ModelFactory's audio player
 * model builds it (AppComponent.audioDocumentCase()).
 */
class CaseToViewNotesBookmarks(
    private val analytics: AnalyticsTracker5,
    private val repository: Repository,
    logger: Logger,
    private val workContext: CoroutineContext,
) : BaseUseCase(logger) {

    /**
     * Returned in place of the list when building the annotations flow throws ApiException.
     */
    override val fallbackResult: Flow<Any> = flowOf(NotesLoading)
    override val useCaseName = "CaseToViewNotesBookmarks"

    /**
     * Kept across calls, so each document's details are fetched from the repository once per
     * instance, however many annotations point at it.
     */
    private val documentCache = LinkedHashMap<Int, DocumentDetails>()
    private val itemCache = LinkedHashMap<Any, Any>()

    /**
     * The cast throws for anything but a NotesRequest, outside the try, so only ApiException
     * becomes the fallback.
     */
    override suspend fun handleRequest(request: Any?): Flow<Any> {
        request as NotesRequest
        // The try covers only building the flow; an error thrown later while the flow is collected
        // is not caught here.
        val notesFlow: Flow<Any> = try {
            var typeInfo: DocumentTypeInfo? = null
            var isFiltered = false
            val selection = repository.noteSelection
            // A missing current document, yields
            // NotesNoDocument instead of a list.
            val document = (repository as AccountRepository).currentDocumentFlow().first()
                ?: return flowOf(NotesNoDocument)
            typeInfo = document.typeInfo
            // A selection with no ids counts as none: every annotation is listed and isFiltered
            // stays false.
            val annotationsFlow = if (selection != null && selection.ids.isNotEmpty()) {
                isFiltered = true
                repository.annotationsFlow(document.id).map { annotations ->
                    annotations.filter { it.id in selection.ids }
                }
            } else {
                repository.annotationsFlow(document.id)
            }
            // The first distinctUntilChanged skips rebuilding items for a repeated annotation
            // list; the second skips re-emitting, and re-logging, an identical item list.
            annotationsFlow.distinctUntilChanged()
                .map { annotations -> buildAnnotationItems(annotations, documentCache) }
                .distinctUntilChanged()
                .map { items ->
                    trackAnnotationsViewed(request.source, items.size)
                    NotesViewState(items, typeInfo, isFiltered)
                }
        } catch (e: ApiException) {
            fallbackResult
        }
        return notesFlow.distinctUntilChanged().flowOn(workContext)
    }

    /**
     * Logs only for the current-document scope, and reads the current document again, so it
     * returns without logging if none is current.
     */
    private suspend fun trackAnnotationsViewed(scope: NotesScope, annotationCount: Int) {
        if (scope != NotesScope.CURRENT_DOCUMENT_OR_SELECTED_NOTES) {
            return
        }
        val document = (repository as AccountRepository).currentDocumentFlow().first() ?: return
        val format = document.format.label
        val docType = document.typeInfo.label
        // Any access other than PreviewAccess gives null here, which logs preview_status as
        // "false".
        val previewStatus = (document.access as? PreviewAccess)?.preview?.status
        analytics.logEvent(
            "ANNOTATIONS_LIST_VIEWED",
            linkedMapOf(
                "format" to format,
                "doc_type" to docType,
                "preview_status" to (previewStatus is PreviewAvailable).toString(),
                "doc_id" to document.id.toString(),
                "number_of_annotations" to annotationCount.toString(),
            ),
        )
    }

    /**
     * The repository lookups run inside map, which is inline, so they may suspend.
     */
    private suspend fun buildAnnotationItems(
        annotations: List<Annotation>,
        cache: MutableMap<Int, DocumentDetails>,
    ): List<AnnotationItem> {
        return annotations.map { annotation ->
            val docId = annotation.documentId
            val document = cache.getOrPut(docId) { repository.getDocument(docId) }
            // A note counts as bookmarked when a bookmark sits at the same location.
            val isBookmarked = annotation is NoteAnnotation &&
                annotations.filterIsInstance<BookmarkAnnotation>()
                    .any { it.location.compareTo(annotation.location) == 0 }
            // Only audiobook annotations get an offset into their chapter: with offsetMs 90000 and
            // a chapter starting at 60000 the offset is 30000; a RangePosition uses its startMs.
            val chapterOffset: Long? = if (isAudiobook(document)) {
                val chapter = repository.getChapters(docId).entries()
                    .filterIsInstance<ChapterInfo>()
                    .firstOrNull { isInChapter(it, annotation.position) }
                // No containing chapter, including any NoPosition, leaves the offset null.
                if (chapter != null) {
                    when (val position = annotation.position) {
                        is TimePosition -> position.offsetMs - chapter.startMs
                        is RangePosition -> position.startMs - chapter.startMs
                        else -> null
                    }
                } else {
                    null
                }
            } else {
                null
            }
            AnnotationItem(docId, document.title, EmptyCover, document.thumbnail, annotation, isBookmarked, chapterOffset)
        }
    }

    /**
     * Both chapter ends are inclusive, so a position on a shared boundary goes to the first
     * matching chapter in list order.
     */
    fun isInChapter(chapter: ChapterInfo, position: AnnotationPosition): Boolean = when (position) {
        is TimePosition -> position.offsetMs in chapter.startMs..chapter.endMs
        is RangePosition -> position.startMs in chapter.startMs..chapter.endMs
        is NoPosition -> false
    }
}

class CaseToToggleDownload(
    private val repository: Repository,
    private val downloadDocument: UseCaseRunner,
    private val removeDownload: CaseToRemoveDownload,
    logger: Logger,
    private val analytics: AnalyticsTracker5,
    private val audioPlayer: AudioPlayerController,
) : BaseUseCase(logger) {

    override val useCaseName = "CaseToToggleDownload"
    override val fallbackResult: Any = ToggleState

    override suspend fun handleRequest(request: Any?): Any {
        request as DownloadRequest
        try {
            // Started as a timed event on every call but ended only when a download actually
            // starts.
            analytics.logEvent("DOWNLOAD_QUEUE_LENGTH_EVENT", timed = true)
            // With no current document this returns ToggleState, the same value as fallbackResult.
            val docId = when (request) {
                is DownloadById -> request.id
                is DownloadCurrentDocument -> (repository as AccountRepository).currentDocumentFlow().firstOrNull()?.id ?: return ToggleState
            }
            // When there is no download state, nothing is toggled and fallbackResult is returned.
            val download = repository.downloadStateFlow(docId).firstOrNull() ?: return fallbackResult
            val status = download.status
            // Logged before the toggle, so the event records the status being acted on even if the
            // toggle then fails.
            trackDownloadAction(docId, status, request.page)
            // Only NONE starts a download; QUEUED, IN_PROGRESS and COMPLETED all go to removal.
            val toggled = when (status) {
                DownloadState3.NONE -> {
                    val result = UseCaseRunner.execute(downloadDocument, DownloadDocumentRequest(docId, request.page))
                    if (result == DownloadStarted) {
                        AnalyticsEventHub.endTimedEvent("DOWNLOAD_QUEUE_LENGTH_EVENT")
                    }
                    result == DownloadStarted
                }
                else -> UseCaseRunner.execute(removeDownload, RemoveDownloadRequest(docId, request.origin)) == DownloadRemoved
            }
            return if (toggled) DownloadToggled else DownloadNotToggled
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops; every other failure
            // reports DownloadNotToggled.
            if (e is CancellationException) throw e
            return DownloadNotToggled
        }
    }

    /**
     * Logs nothing when the audio player has no state, since the event needs its position and
     * session.
     */
    suspend fun trackDownloadAction(docId: Int, status: DownloadState3, page: FeedModuleType) {
        val playback = audioPlayer.audioState().firstOrNull() ?: return
        // Exhaustive over the four states: a queued or running download logs a cancel click, a
        // finished one a delete click.
        val event = when (status) {
            DownloadState3.NONE -> PlayerEvent.TITLE_DOWNLOAD_CLICK
            DownloadState3.IN_PROGRESS, DownloadState3.QUEUED -> PlayerEvent.TITLE_DOWNLOAD_CANCEL_CLICK
            DownloadState3.COMPLETED -> PlayerEvent.TITLE_DOWNLOAD_DELETE_CLICK
        }
        analytics.logEvent(
            event.name,
            mapOf(
                "doc_id" to docId,
                "page" to page.name,
                "current_location_ms" to playback.position.offsetMs.toInt(),
                "doc_session" to playback.session.sessionId,
                "reader_version" to "v3",
            ),
        )
    }
}
