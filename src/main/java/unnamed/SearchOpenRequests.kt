package unnamed

/**
 * The search web view's requests to open a tapped result (AudiobookDrmCoroutine kind 3, the
 * ToggleItem event of SearchViewModel): [OpenDocumentRequest] opens the document in its reader,
 * [OpenBookPageRequest] its book page. Each carries the document, the caller's origin code (16 for a
 * document, 48 for a book page), where the tap came from, an optional referrer and the last flag
 * the search view model passes (false for a document, true for a book page).
 */
data class OpenDocumentRequest(
    val docId: Int,
    val origin: Int,
    val source: NavigationSource,
    val referrer: String?,
    val flag: Boolean,
)

/** See [OpenDocumentRequest]. */
data class OpenBookPageRequest(
    val docId: Int,
    val origin: Int,
    val source: NavigationSource,
    val referrer: String?,
    val flag: Boolean,
)

/**
 * Opens a tapped search web view result (AudiobookDrmCoroutine kind 3 runs it through
 * UseCaseRunner): an [OpenDocumentRequest] straight into its reader, an [OpenBookPageRequest] on
 * its book page, both as NavigationDestinations.BookPage (direct reading or not) with the request's
 * source as the referrer. True when the navigator opened it.
 */
class SearchResultOpenCase(
    private val navigator: Navigator,
    logger: Logger,
) : BaseUseCase(logger) {

    override val fallbackResult: Any = false

    override val useCaseName: String = "CaseToOpenSearchResult"

    override suspend fun handleRequest(request: Any?): Any? = when (request) {
        is OpenDocumentRequest -> navigator.navigate(
            com.solvirel.domain.entities.NavigationDestinations.BookPage(
                docId = request.docId, isDirectReading = true, isFromReader = false, referrer = request.source.name
            )
        )
        is OpenBookPageRequest -> navigator.navigate(
            com.solvirel.domain.entities.NavigationDestinations.BookPage(
                docId = request.docId, isDirectReading = false, isFromReader = false, referrer = request.source.name
            )
        )
        else -> fallbackResult
    }
}
