/*
 * Handles reader jump requests, such as going to a page number, a search hit, a history position,
 * an annotation or the previous or next page, in the document currently being read. execute reads
 * the current document from the repository, picks a handler by request type, and each handler
 * branches on the reader type. EPUB jumps become an EpubDocPage given to the navigator, audio
 * jumps become a chapter seek on the audio player, and other reader types only log a warning.
 * Every path ends in a JumpResult, with emptyResult used for unsupported cases and caught
 * failures.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.EpubDocPage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * The repository supplies the current document, annotations, reader state and analytics
 * identifiers, the navigator opens EPUB pages, and the audio player takes chapter seeks.
 */
internal class PageJumpUseCase(
    private val readerState: AccountRepository,
    private val navigator: Navigator,
    private val analytics: AnalyticsTracker5,
    private val audioPlayer: AudioPlayerController,
    logger: Logger
) : BaseUseCase(logger) {

    /**
     * Requests must be HistoryEntry instances, because the cast throws ClassCastException for
     * anything else before execute runs.
     */
    override suspend fun handleRequest(request: Any?): Any? = execute(request as HistoryEntry)

    /**
     * A getter rather than a stored value, so it reads emptyResult at call time even though that
     * property is declared further down.
     */
    override val fallbackResult: Any?
        get() = emptyResult

    suspend fun execute(payload: HistoryEntry): JumpResult? {
        try {
            // Only the first emission is used, so the jump acts on a snapshot of the current
            // document; an empty flow or a null value means nothing is open.
            val readerType = readerState.drmAccessFlow().firstOrNull()
            if (readerType == null) {
                logger.error(tag = useCaseName, message = "No document is opening for reading. Can't page jump.")
                return JumpResult.NoDocument
            }

            // The reader type is resolved once here and passed down, so handlers never query the
            // repository for it again.
            return when (payload) {
                is PageNumberTarget -> jumpToPageNumber(payload.id, readerType)
                is SearchResultTap -> jumpToSearchResult(payload, readerType)
                is GoBackToHistoryEntry -> jumpToHistoryPosition(payload.characterOffset, readerType)
                is AnnotationPosition -> jumpToAnnotation(payload.id, readerType)
                is PreviousPageSource -> jumpToPreviousPage(readerType)
                is NavigateToBookPositionAltRequest -> jumpToNextPage(readerType)
                // The seek bar's release (EpubReaderPageTask) goes to a reference page.
                is NavigateToBookPosition -> jumpToPageNumber(payload.position, readerType)
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: ApiException) {
            // Covers ApiException from the repository calls made here and in the handlers;
            // openEpub catches its own ApiException first.
            logger.error(e, useCaseName, "Data error trying to go to page in the reader.")
            return emptyResult
        } catch (e: IllegalStateException) {
            // This also catches the error(...) branches in the handlers, so an unhandled reader
            // type ends as emptyResult instead of crashing the caller.
            logger.error(e, useCaseName, "Something went wrong trying to jump to current doc position.")
            return emptyResult
        }
    }

    /**
     * Only EPUB has paging here; the other types log a warning and return emptyResult without
     * navigating.
     */
    suspend fun jumpToNextPage(readerType: CurrentlyConsumingDocument): JumpResult {
        return when (readerType.readerType) {
            ReaderType.ARTICLE -> {
                noNextPageInArticle()
                emptyResult
            }
            ReaderType.AUDIO ->  {
                noNextPageInAudio()
                emptyResult
            }
            ReaderType.EPUB -> openEpub(EpubPosition.NextPage, NavigationSource.PERIPHERAL)
            ReaderType.PDF -> {
                noNextPageInPdf()
                emptyResult
            }
            else -> error("Cannot handle reader type: ${readerType.readerType}")
        }
    }

    suspend fun jumpToPreviousPage(readerType: CurrentlyConsumingDocument): JumpResult {
        return when (readerType.readerType) {
            ReaderType.ARTICLE -> {
                noPrevPageInArticle()
                emptyResult
            }
            ReaderType.AUDIO -> {
                noPrevPageInAudio()
                emptyResult
            }
            ReaderType.EPUB -> openEpub(EpubPosition.PreviousPage, NavigationSource.PERIPHERAL)
            ReaderType.PDF -> {
                noPrevPageInPdf()
                emptyResult
            }
            else -> error("Cannot handle reader type: ${readerType.readerType}")
        }
    }

    suspend fun jumpToAnnotation(annotationLocalId: Int, readerType: CurrentlyConsumingDocument): JumpResult {
        // The local ID is widened to Long for the lookup, and only the first annotation emitted is
        // used.
        val annotation = readerState
                .fetchAnnotationsSince(annotationLocalId.toLong())
                .firstOrNull()

        if (annotation == null) {
            logger.warn(tag = useCaseName, message = "Did not find annotation with local ID  $annotationLocalId")
            return emptyResult
        }

        // The when is an expression with no else, so it must list every AnnotationMeta subtype,
        // and adding one will fail to compile until it is handled.
        return when (val p = annotation.meta) {
            is AnnotationMeta.AudioMeta -> {
                // chapterPosition is treated as a position across the whole book, which
                // jumpToAudioPosition then splits into chapter and offset.
                jumpToAudioPosition(p.chapterPosition, readerType)
            }
            is AnnotationMeta.CharacterOffsetMeta -> {
                jumpToCharacterOffset(p.characterOffset, readerType)
            }
            is AnnotationMeta.EpubAnchorMeta -> {
                // In an audio reader the anchor's characterOffset is reused directly as a
                // millisecond position, and other readers take it as a text offset.
                if (readerType.readerType == ReaderType.AUDIO) {
                    jumpToAudioPosition(p.characterOffset.toLong(), readerType)
                } else {
                    jumpToCharacterOffset(p.characterOffset, readerType)
                }
            }
        }
    }

    /**
     * Converts a whole-book millisecond position into a chapter index and an offset inside that
     * chapter, then asks the player to seek there.
     */
    suspend fun jumpToAudioPosition(position: Long, readerType: CurrentlyConsumingDocument): JumpResult {
        // Find the chapter that contains the position and the offset inside that chapter
        var currentChapter = 0
        var chapterPosition = position
        // Example: durations 60000 and 120000 with position 100000 skip chapter 0, leaving 40000,
        // and stop at chapter 1 with offset 40000. Entries that are not AudioChapterEntity are
        // filtered out, so indices count audio chapters only.
        for ((i, chapter) in readerType.chapters.filterIsInstance<AudioChapterEntity>().withIndex()) {
            // The comparison is inclusive, so a position equal to a chapter's duration stays at
            // the end of that chapter instead of moving to the start of the next.
            if (chapterPosition <= chapter.durationMs) {
                currentChapter = i
                break
            }
            chapterPosition -= chapter.durationMs
        }
        audioPlayer.seekToChapterPosition(currentChapter, chapterPosition)
        return JumpResult.Handled
    }

    /**
     * Go to a particular page number in this document.
     */
    suspend fun jumpToPageNumber(pageNumber: Int, readerType: CurrentlyConsumingDocument): JumpResult {
        // The page number goes to the EPUB navigator as a reference page tagged with the JUMP
        // source.
        return when (readerType.readerType) {
            ReaderType.ARTICLE -> {
                noPageNumberInArticle()
                emptyResult
            }
            ReaderType.AUDIO -> {
                noPageNumberInAudio()
                emptyResult
            }
            ReaderType.EPUB -> openEpub(EpubPosition.PageNumber(pageNumber), NavigationSource.JUMP)
            ReaderType.PDF -> {
                noPageNumberInPdf()
                emptyResult
            }
            else -> error("Cannot handle reader type: ${readerType.readerType}")
        }
    }

    suspend fun jumpToHistoryPosition(characterOffset: Int, readerType: CurrentlyConsumingDocument): JumpResult {
        return when (readerType.readerType) {
            ReaderType.ARTICLE -> {
                noSearchInArticle()
                emptyResult
            }
            ReaderType.AUDIO -> {
                noHistoryInAudio()
                emptyResult
            }
            // A history restore is tagged with the JUMP_BACK_TAB source so the navigator can tell
            // it apart from a plain jump.
            ReaderType.EPUB -> openEpub(EpubPosition.RestoreHistoryPosition(characterOffset), NavigationSource.JUMP_BACK_TAB)
            ReaderType.PDF -> {
                noSearchInPdf()
                emptyResult
            }
            else -> error("Cannot handle reader type: ${readerType.readerType}")
        }
    }

    suspend fun jumpToCharacterOffset(characterOffset: Int, readerType: CurrentlyConsumingDocument): JumpResult {
        return when (readerType.readerType) {
            ReaderType.ARTICLE -> {
                noCharacterOffset(readerType.readerType)
                emptyResult
            }
            ReaderType.AUDIO -> {
                noCharacterOffset(readerType.readerType)
                emptyResult
            }
            // jumpToAnnotation is the only caller shown, which is why the navigation source is
            // ANNOTATIONS.
            ReaderType.EPUB -> openEpub(EpubPosition.CharacterOffset(characterOffset), NavigationSource.ANNOTATIONS)
            ReaderType.PDF -> {
                noCharacterOffset(readerType.readerType)
                emptyResult
            }
            else -> error("Cannot handle reader type: ${readerType.readerType}")
        }
    }

    suspend fun jumpToSearchResult(result: SearchResultTap, readerType: CurrentlyConsumingDocument): JumpResult {
        // There is no AUDIO branch, so an audio document reaches error(...), and execute turns
        // that into emptyResult.
        return when (readerType.readerType) {
            ReaderType.ARTICLE -> {
                noSearchInArticle()
                emptyResult
            }
            ReaderType.EPUB -> {
                val outcome = openEpub(EpubPosition.PageBlock(result.entry.pageBlock.toInt()), NavigationSource.SEARCH)
                // The tap is only reported after the navigator confirms the jump, so failed or
                // ignored jumps are not counted.
                if (outcome is JumpResult.Handled) {
                    trackSearchResultTap(result)
                }
                outcome
            }
            ReaderType.PDF -> {
                noSearchInPdf()
                emptyResult
            }
            else -> error("Cannot handle reader type: ${readerType.readerType}")
        }
    }

    /**
     * Converts an EpubPosition into the matching EpubDocPage with the given source and hands it to
     * the navigator.
     */
    suspend fun openEpub(position: EpubPosition, navigationSrc: NavigationSource): JumpResult {
        try {
            // Returns Ignored without navigating while the EPUB reader is not displayed yet, which
            // lets callers tell it apart from a failed jump.
            if (!readerState.getReaderState().readerDisplayed) {
                logger.warn(tag = useCaseName, message = "Trying to navigate to a position in an epub while epub reader is not ready yet")
                return JumpResult.Ignored
            }
            val page = when (position) {
                is EpubPosition.PageNumber -> EpubDocPage.ReferencePage(position.pageNumber, navigationSrc)
                is EpubPosition.CharacterOffset -> EpubDocPage.CharacterOffset(position.characterOffset, navigationSrc)
                is EpubPosition.PageBlock -> EpubDocPage.PageBlock(position.blockIndex, true, navigationSrc)
                is EpubPosition.RestoreHistoryPosition -> EpubDocPage.RestoreHistoryPosition(position.characterOffset, navigationSrc)
                is EpubPosition.PreviousPage -> EpubDocPage.PreviousPage(navigationSrc)
                is EpubPosition.NextPage -> EpubDocPage.NextPage(navigationSrc)
            }
            logger.debug(useCaseName, "Navigate to epub position $page")
            // navigate reports success as a Boolean; false becomes emptyResult after an error log.
            val outcome = navigator.navigate(page)
            return if (outcome) JumpResult.Handled  else {
                logger.wtf(tag = useCaseName, message = "Failure to open epub at either page $position")
                emptyResult
            }
        } catch (e: ApiException) {
            // Catching here keeps navigation failures from reaching execute's handler, so they are
            // logged at this level.
            logger.wtf(e, useCaseName, "Failure to open epub at either page $position")
            return emptyResult
        }
    }

    /**
     * Record a jump to search metric.
     */
    suspend fun trackSearchResultTap(result: SearchResultTap?) {
        // A null result records nothing.
        if (result == null) return
        val meta = result.entry
        // Both the visitor ID and the reader version are read from the repository at call time,
        // and is_book is always true since only the EPUB search path calls this.
        val params = mapOf<String, Any>(
                Pair("vid", readerState.visitorId()),
                Pair("query", meta.searchQuery),
                Pair("position", result.position),
                Pair("location", meta.pageBlock),
                Pair("is_book", true),
                Pair("reader_version", readerState.readerVersion()),
        )
        // The event is logged under the enum constant's name string.
        analytics.logEvent(AnalyticsEvent2.EPUB_SEARCH_RESULT_TAPPED.name, params)
    }

    /**
     * The shared warning for Article content, used by several of the no... helpers below.
     */
    fun reportArticleUnsupported() {
        logger.warn(tag = useCaseName, message = "This use case has not yet been implemented for Article content.")
    }

    fun reportPdfUnsupported() {
        logger.warn(tag = useCaseName, message = "This use case has not yet been implemented for PDF content.")
    }

    private fun noPageNumberInArticle() = reportArticleUnsupported()

    private fun noSearchInArticle() = reportArticleUnsupported()

    /**
     * Audio has its own messages because it is a content type without pages or text offsets, not
     * one that has yet to be handled.
     */
    private fun noHistoryInAudio() {
        logger.warn(tag = useCaseName, message = "There are no history character offsets for audio content")
    }

    private fun noSearchInPdf() = reportPdfUnsupported()

    private fun noPageNumberInAudio() {
        logger.warn(tag = useCaseName, message = "There are no page numbers for audio content.")
    }

    private fun noPageNumberInPdf() = reportPdfUnsupported()

    private fun noNextPageInArticle() = reportArticleUnsupported()

    private fun noNextPageInAudio() {
        logger.warn(tag = useCaseName, message = "There are no next page for audio content.")
    }

    private fun noNextPageInPdf() = reportPdfUnsupported()

    private fun noPrevPageInArticle() = reportArticleUnsupported()

    private fun noPrevPageInAudio() {
        logger.warn(tag = useCaseName, message = "There are no previous page for audio content.")
    }

    private fun noPrevPageInPdf() = reportPdfUnsupported()

    /**
     * Takes the reader type so that one message serves the Article, Audio and PDF cases of
     * jumpToCharacterOffset.
     */
    private fun noCharacterOffset(readerType: ReaderType) {
        logger.warn(tag = useCaseName, message = "There are no character offset for this reader type $readerType")
    }

    /**
     * The single fallback for unsupported, failed and caught cases; it is also what fallbackResult
     * returns.
     */
    val emptyResult: JumpResult = JumpResult.Empty

    /**
     * Used as the log tag for every message in this use case.
     */
    override val useCaseName: String = "CaseToNavigatePageJump"
}
