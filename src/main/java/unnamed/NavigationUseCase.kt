/*
 * Runs one of two flows, chosen by the variant fixed at construction: refetching the user account
 * and navigating back, or deleting a bookmark or annotation. handleRequest dispatches on variant
 * and casts the request only for variant 1. Each flow reads from the repository, then writes to it
 * or calls the navigator. Each flow catches only ApiException and logs it unless its error is
 * marked handled.
 */
package unnamed

import com.solvirel.api.models.Annotation.AnnotationType2
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.flow.first

class NavigationUseCase : BaseUseCase {

    // Selects the handled case: 0 = leaving the update payment WebView, 1 = bookmark deletion,
    // anything else = leaving the notification opt-in.
    val variant: Int

    val repository: AccountRepository

    val navigator: Navigator

    override val fallbackResult: Unit = Unit

    override val useCaseName: String

    constructor(
        repository: AccountRepository,
        navigator: Navigator,
        logger: Logger,
        variant: Int
    ) : super(logger) {
        this.variant = variant
        this.repository = repository
        this.navigator = navigator
        // Variant 0, and any value other than 1, gets the WebView name, which every log call uses
        // as its tag.
        useCaseName = when (variant) {
            1 -> "CaseToDeleteBookmark"
            else -> "CaseToNavigateFromWebViewUpdatePayment"
        }
    }

    override suspend fun handleRequest(request: Any?): Unit =
        when (variant) {
            0 -> navigateFromWebView()
            // The cast runs outside deleteBookmark's try, so a request of another type throws
            // ClassCastException to the caller.
            1 -> deleteBookmark(request as DeleteBookmarkRequest)
            // Variant 2 (the notification opt-in exit; its constructor and flow) is built by no file:
            // moved word for word to NavigationUseCaseUnbuiltCases.kt.
            else -> ErrorReporter.unreachable()
        }

    private suspend fun deleteBookmark(request: DeleteBookmarkRequest) {
        try {
            when (request) {
                is DeleteBookmarkOnCurrentPage -> {
                    // Only the first emission of each repository flow is read, so this is a
                    // one-off snapshot rather than ongoing observation.
                    val state = repository.observeReaderState().first()
                    val pages = state.pageNumbers
                    if (pages.isEmpty()) {
                        logger.logWarning(useCaseName, "Cant delete bookmark that is not present.")
                        return
                    }
                    logger.logInfo(useCaseName, "bookmark removal of $pages")
                    // The first bookmark found on the shown pages is kept
                    var bookmark: Annotation? = null
                    for (page in pages) {
                        // Once a bookmark is found, the elvis skips querying the later pages; for
                        // pages [4, 5] with nothing on page 4, page 5 is queried and its result
                        // kept.
                        bookmark = bookmark ?: repository.observeBookmarksOnPage(page).first()
                    }
                    // Null only when none of the shown pages has a bookmark.
                    if (bookmark == null) {
                        logger.logError(useCaseName, "Attempting to remove bookmark that does not exist $state")
                        return
                    }
                    repository.deleteAnnotation(bookmark as Annotation)
                    repository.onBookmarkDeleted(bookmark as Annotation)
                }
                is DeleteAnnotationById -> {
                    // A null first value means no annotation matched the id, and nothing is
                    // deleted.
                    val annotation = repository.fetchAnnotationsSince(request.annotationId).first()
                    if (annotation == null) {
                        logger.logWarning(useCaseName, "No such annotation found to delete, ${request.annotationId}")
                        return
                    }
                    repository.deleteAnnotation(annotation)
                    val bookmark =
                        if (annotation.type == AnnotationType.BOOKMARK) annotation else null
                    // Only BOOKMARK-typed annotations trigger onBookmarkDeleted; other types are
                    // deleted without that callback.
                    bookmark?.let { repository.onBookmarkDeleted(it) }
                    // The deleted annotation is recorded with an empty list before the app
                    // navigates to the deletion message.
                    repository.lastDeletedAnnotations = DeletedAnnotations(annotation, emptyList())
                    val navDest = NavigationDestinations.AnnotationDeletedMessage(AnnotationType2.BOOKMARK)
                    navigator.navigate(navDest)
                }
            }
        } catch (e: ApiException) {
            // Logs when the error is null or not marked handled; exceptions other than
            // ApiException are not caught here.
            if (e.error?.isHandled != true) {
                logger.logException(e.cause ?: e, useCaseName, "Unexpected issue while deleting bookmark")
            }
        }
    }

    private suspend fun navigateFromWebView() {
        try {
            // If refetching the account throws ApiException, the navigation back is skipped and
            // the error is only logged.
            repository.fetchUserAccount()
            navigator.navigate(NavigationDestinations.ReturnBackInHistory)
        } catch (e: ApiException) {
            if (e.error?.isHandled != true) {
                logger.logException(e, useCaseName, "Failed to navigate from Update Payment WebView - ${e.message}")
            }
        }
    }

}
