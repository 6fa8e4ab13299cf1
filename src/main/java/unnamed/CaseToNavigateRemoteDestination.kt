package unnamed

/**
 * CaseToNavigateRemoteDestination (BrandCrosslinkAction, BookPageAction): opens a destination that
 * the server or another brand names ([InputKey.remoteDestination]) through the app's navigator;
 * [InputKey.referrer] says which screen asked. Answers whether the navigator took the destination;
 * a failure is logged by [BaseUseCase] and answers false.
 */
class CaseToNavigateRemoteDestination(
    private val navigator: Navigator,
    logger: Logger,
) : BaseUseCase(logger) {

    override val useCaseName: String = "CaseToNavigateRemoteDestination"

    override val fallbackResult: Any? = false

    override suspend fun handleRequest(request: Any?): Any? {
        val input = request as InputKey
        return navigator.navigate(input.remoteDestination)
    }
}
