package unnamed

/**
 * One class for several use cases, picked by [kind] as in the other merged cases (UseCaseHandler,
 * CancelSubscriptionFlow): the tree builds it under this name in AppComponent
 * (deeplinkNavigationCoroutineVariant7, the case NewAudioSessionCase sends its session-end events
 * to), ModelFactory (the player settings' case 16) and BrowseViewModel, and the player, placement,
 * settings and search view models keep it. Each constructor fixes which collaborators it holds.
 *
 * The cases' bodies are in no file: a request is logged and answered with the fallback, as
 * CancelSubscriptionFlow does for its navigation cases. (The deep-link helpers that stood here
 * under this name are the rest of the deep-link case, DeeplinkNavigationCoroutine5, and were moved
 * there.)
 */
class DeeplinkNavigationCoroutine private constructor(
    val repository: Repository,
    val player: AudioPlayerController?,
    val navigator: Navigator?,
    val analytics: AnalyticsTracker5?,
    logger: Logger,
    val kind: Int,
) : BaseUseCase(logger) {

    /** The player cases (AppComponent's variant 7, ModelFactory's case 16). */
    constructor(
        player: AudioPlayerController,
        repository: Repository,
        analytics: AnalyticsTracker5,
        logger: Logger,
        kind: Int,
    ) : this(repository, player, null, analytics, logger, kind)

    /** The navigator case BrowseViewModel builds (no kind: the logger comes first). */
    constructor(
        logger: Logger,
        repository: Repository,
        navigator: Navigator,
        analytics: AnalyticsTracker5,
    ) : this(repository, null, navigator, analytics, logger, -1)

    /** The placement's case (ModelFactory case 5), over the library save case and a case handler. */
    constructor(
        repository: Repository,
        documentCase: CaseToAddDocSavedLibraryImpl,
        caseHandler: CaseHandler,
        logger: Logger,
    ) : this(repository, null, null, null, logger, -2) {
        this.documentCase = documentCase
        this.caseHandler = caseHandler
    }

    var documentCase: CaseToAddDocSavedLibraryImpl? = null
        private set

    var caseHandler: CaseHandler? = null
        private set

    override val useCaseName: String get() = "DeeplinkNavigationCoroutine$kind"

    override val fallbackResult: Any? get() = null

    override suspend fun handleRequest(request: Any?): Any? {
        logger.error(useCaseName, "No body for request $request")
        return fallbackResult
    }
}
