package unnamed

/**
 * One class for several use cases over the data gateway, picked by [kind] as in the other merged
 * cases: the tree builds it with kinds 1 (the player settings' autoplay switch), 4 (the audio player's),
 * 5 (the EPUB reader's) and 6 (the placement's), through ModelFactory and the reader's view model.
 *
 * The cases' bodies are MultiCase's variants of the same numbers (kept out: it names members no file
 * holds). Kind 1's, CaseToChangeAutoplaySetting, stands here; for the other kinds a request is logged
 * and answered with the fallback, as CancelSubscriptionFlow does for its navigation cases.
 */
class PlaybackSource(
    val repository: Repository,
    logger: Logger,
    val kind: Int,
) : BaseUseCase(logger) {

    override val useCaseName: String get() = if (kind == 1) "CaseToChangeAutoplaySetting" else "PlaybackSource$kind"

    override val fallbackResult: Any? get() = null

    override suspend fun handleRequest(request: Any?): Any? {
        if (kind == 1) {
            changeAutoplaySetting(request as Boolean)
            return Unit
        }
        logger.error(useCaseName, "No body for request $request")
        return fallbackResult
    }

    suspend fun changeAutoplaySetting(enable: Boolean) {
        // A ApiException is swallowed, so the caller still gets Unit.
        try {
            repository.setAutoplayEnabled(enable)
        } catch (e: ApiException) {
            logger.error(e, useCaseName, "Error changing autoplay setting")
        }
    }
}
