package unnamed

/**
 * The request of CaseToDeleteBookmark (NavigationUseCase variant 1): delete the bookmark on the
 * page the reader shows, or one annotation by its id (which then shows the deletion message).
 */
sealed interface DeleteBookmarkRequest

/** The bookmark of the reader's current page (the last of its page numbers). */
object DeleteBookmarkOnCurrentPage : DeleteBookmarkRequest

/** One annotation, by the id AccountRepository.fetchAnnotationsSince looks up. */
data class DeleteAnnotationById(val annotationId: Long) : DeleteBookmarkRequest
