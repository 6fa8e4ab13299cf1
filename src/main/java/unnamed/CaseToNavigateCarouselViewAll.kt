package unnamed

import com.solvirel.domain.entities.NavigationDestinations

/**
 * The document carousel's "view all" ([CarouselViewAllInput] from DocumentCarouselViewModel):
 * the carousel's documents open as a document list titled like the carousel. True when the list
 * opened.
 */
class CaseToNavigateCarouselViewAll(
    private val navigator: Navigator,
    logger: Logger,
) : BaseUseCase(logger) {

    override val fallbackResult: Any? = false

    override val useCaseName: String = "CaseToNavigateCarouselViewAll"

    override suspend fun handleRequest(request: Any?): Any? {
        // Throws ClassCastException for any request other than a CarouselViewAllInput.
        val input = request as CarouselViewAllInput
        val module = input.module
        return navigator.navigate(
            NavigationDestinations.DocumentList(module.title, module.documents.map { it.id }, ReferrerType.REFERRER_DOCUMENT_CAROUSEL)
        )
    }
}

/** A "view all" of a document carousel: the carousel's module and the page it was tapped on. */
data class CarouselViewAllInput(val module: DocumentCarouselModuleEntity, val source: String?)
