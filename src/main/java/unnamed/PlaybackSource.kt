package unnamed

/**
 * One class for several use cases over the data gateway, picked by [kind] as in the other merged
 * cases: the tree builds it with kinds 1 (the player settings' theme case), 4 (the audio player's),
 * 5 (the EPUB reader's) and 6 (the placement's), through ModelFactory and the reader's view model.
 *
 * The cases' bodies are in no file: a request is logged and answered with the fallback, as
 * CancelSubscriptionFlow does for its navigation cases.
 */
class PlaybackSource(
    val repository: Repository,
    logger: Logger,
    val kind: Int,
) : BaseUseCase(logger) {

    override val useCaseName: String get() = "PlaybackSource$kind"

    override val fallbackResult: Any? get() = null

    override suspend fun handleRequest(request: Any?): Any? {
        logger.error(useCaseName, "No body for request $request")
        return fallbackResult
    }
}
