/*
 * Two use cases built on BaseUseCase, each supplying a request handler, a fallback result and a
 * name. The first answers UNHANDLED on every path, and the second returns the cached flow for the
 * first DRM access entry.
 */
package unnamed

class CaseToNavigateSeriesList(
    navigator: Navigator,
    logger: UseCaseLogger
) : BaseUseCase(logger) {

    override suspend fun handleRequest(request: Any?): Any? = checkDocumentOpen()

    override val fallbackResult: Any? get() = NavigationResult.UNHANDLED

    override val useCaseName get() = "CaseToNavigateSeriesList"

    private suspend fun checkDocumentOpen(): NavigationResult {
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            // The failure is swallowed and the default result is returned
        }
        return NavigationResult.UNHANDLED
    }
}

class CaseToViewCurrentOpenDocument(
    private val repository: Repository,
    logger: UseCaseLogger
) : BaseUseCase(logger) {

    override suspend fun handleRequest(request: Any?) = navigateToSeries()

    override val fallbackResult: Any? get() = null

    /**
     * Takes the first value of the access flow, or null if the flow has none; an ApiException also
     * yields null instead of propagating.
     */
    private suspend fun navigateToSeries() = try {
        (repository as AccountRepository).drmAccessFlow()
            .firstOrNull()
            ?.let { repository.cachedFlow(it.id) }
    } catch (e: ApiException) {
        null
    }

    override val useCaseName get() = "CaseToViewCurrentOpenDocument"
}
