/*
 * Selects a table-of-contents chapter for the current document and moves the reader there.
 * handleRequest casts its input and calls selectChapter. selectChapter reads the first DRM access
 * value, finds the chapter by its number and records an analytics event. It then seeks the audio
 * player or navigates the EPUB reader. A missing document or an unmatched chapter returns a false
 * outcome without tracking.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class SelectTocChapterCase(
    private val dataSource: Repository,
    private val chapterSelector: AudioPlayerController,
    private val analyticsTracker: AnalyticsTracker5,
    private val chapterRouter: Navigator,
    logger: Logger
) : BaseUseCase(logger) {

    override val useCaseName = "CaseToSelectTableOfContentsChapter"

    override val fallbackResult: NavigationOutcome = NavigationOutcome(false)

    /**
     * The cast throws for any input that is not a SelectChapterRequest.
     */
    override suspend fun handleRequest(input: Any?): NavigationOutcome {
        return selectChapter(input as SelectChapterRequest)
    }

    suspend fun selectChapter(request: SelectChapterRequest): NavigationOutcome {
        // The repository is cast to AccountRepository, and only the first emitted value is used; a
        // null value ends with a false outcome.
        val document = (dataSource as AccountRepository).drmAccessFlow().first()
            ?: return NavigationOutcome(false)

        // Chapters are matched by their chapter number, not by list position, so an unmatched index fails
        // without tracking.
        val chapter = document.chapters.firstOrNull { it.chapterNumber == request.chapterIndex }
        if (chapter == null) {
            return NavigationOutcome(false)
        }

        // A flow that completes without emitting, or whose first value is null, counts as offline.
        val isOnlineAccess = dataSource.observeInternetConnection().firstOrNull() ?: false
        // Preview status is true only for a restricted access state whose access level is PreviewAccess.
        val previewAccess = document.restrictionOrThrottling as? RestrictedAccessState
        val hasPreviewAccess = previewAccess?.details?.accessLevel is PreviewAccess
        // Tracking happens before navigation, so the event is logged even when the EPUB navigator
        // later returns false.
        analyticsTracker.trackEvent(
            "TOC_CHAPTER_SELECTED",
            mapOf(
                "doc_id" to document.id.toString(),
                "format" to document.readerType.format,
                "destination_chapter" to request.chapterIndex.toString(),
                "preview_status" to hasPreviewAccess.toString(),
                "online" to isOnlineAccess.toString(),
                "reader_version" to dataSource.currentReaderVersion(),
            ),
        )

        // Audio always reports success once the player's seek is issued, while EPUB reports
        // whatever the navigator returns.
        return when (document.readerType) {
            ReaderType.AUDIO -> NavigationOutcome(true).also {
                chapterSelector.seekToChapter(
                    request.chapterIndex
                )
            }
            // For example, chapter number 4 navigates to EpubDocPage.Chapter(4,
            // TABLE_OF_CONTENTS), and the outcome carries the navigator's boolean result.
            ReaderType.EPUB -> NavigationOutcome(
                chapterRouter.navigate(
                    NavigationDestinations.EpubDocPage.Chapter(request.chapterIndex, NavigationSource.TABLE_OF_CONTENTS),
                )
            )
            ReaderType.UNKNOWN -> TODO("Other reader types are not yet supported. Please add them")
            ReaderType.PDF -> TODO("Other reader types are not yet supported. Please add them")
            ReaderType.ARTICLE -> TODO("Other reader types are not yet supported. Please add them")
        }
    }
}
