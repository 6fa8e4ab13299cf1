package unnamed

import kotlinx.coroutines.flow.first

/**
 * The reader's save-bookmark case (ViewPresenter.saveBookmarkCase, EpubReaderFragmentViewModel's
 * caseToSaveBookmark): bookmarks the page the EPUB reader shows ([SaveBookmark]), the counterpart
 * of CaseToDeleteBookmark (NavigationUseCase 1). Answers [BookmarkSaved], or [BookmarkNotSaved]
 * when the reader shows no page or no document is open.
 */
class CaseToSaveBookmark(
    private val repository: AccountRepository,
    logger: Logger,
) : BaseUseCase(logger) {

    override val useCaseName: String = "CaseToSaveBookmark"

    override val fallbackResult: Any = BookmarkNotSaved

    override suspend fun handleRequest(request: Any?): Any {
        request as SaveBookmark
        val pages = repository.observeReaderState().first().pageNumbers
        // With no current page there is nothing to bookmark.
        if (pages.isEmpty()) {
            logger.logWarning(useCaseName, "No page to bookmark.")
            return BookmarkNotSaved
        }
        // The first page on screen is the one bookmarked.
        return if (repository.saveBookmarkOnPage(pages.first())) BookmarkSaved else BookmarkNotSaved
    }
}

/** [CaseToSaveBookmark] stored the bookmark. */
object BookmarkSaved

/** [CaseToSaveBookmark] stored nothing (no page or no document). */
object BookmarkNotSaved
