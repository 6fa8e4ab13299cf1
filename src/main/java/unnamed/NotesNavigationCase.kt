package unnamed

import com.solvirel.domain.entities.NavigationDestinations

/**
 * The navigation use cases that open a screen for the title in the audio player, one class for
 * several cases, picked by [caseId] as in CaseRunner. Case 18 opens the end-of-reading screen of
 * the title the player holds (NewAudioSessionCase's fallback when a title ends); the other cases
 * open the destination they are handed. The result tells whether anything was shown.
 */
class NotesNavigationCase : BaseUseCase {

    val caseId: Int
    val repository: Repository
    val navigator: Navigator
    val player: AudioPlayerController
    val analytics: AnalyticsTracker5

    override val fallbackResult: Any?
    override val useCaseName: String

    constructor(
        repository: Repository,
        navigator: Navigator,
        player: AudioPlayerController,
        analytics: AnalyticsTracker5,
        logger: Logger,
        caseId: Int
    ) : super(logger) {
        this.caseId = caseId
        this.repository = repository
        this.navigator = navigator
        this.player = player
        this.analytics = analytics
        when (caseId) {
            18 -> {
                fallbackResult = EndOfReadingResult.FAILURE
                useCaseName = "CaseToNavigateEndOfReading"
            }
            else -> {
                fallbackResult = false
                useCaseName = "CaseToNavigateAudioPlayer"
            }
        }
    }

    /** The same case with the navigator first. */
    constructor(
        navigator: Navigator,
        repository: Repository,
        player: AudioPlayerController,
        analytics: AnalyticsTracker5,
        logger: Logger,
        caseId: Int
    ) : this(repository, navigator, player, analytics, logger, caseId)

    /** The same case with the player second. */
    constructor(
        repository: Repository,
        player: AudioPlayerController,
        navigator: Navigator,
        analytics: AnalyticsTracker5,
        logger: Logger,
        caseId: Int
    ) : this(repository, navigator, player, analytics, logger, caseId)

    override suspend fun handleRequest(request: Any?): Any? = when (caseId) {
        18 -> showEndOfReading()
        else -> navigator.navigate(request as NavigationDestinations)
    }

    /**
     * Opens the end-of-reading screen for the player's title. Without a title there is nothing
     * to show, which is reported as a failure.
     */
    private suspend fun showEndOfReading(): EndOfReadingResult {
        val docId = player.getPlaybackInfo().docId
        if (docId == null) {
            logger.logDebugWithTag(useCaseName, "No title in the player for the end-of-reading screen")
            return EndOfReadingResult.FAILURE
        }
        return if (navigator.navigate(NavigationDestinations.EndOfReadingAudioplayer(docId))) {
            EndOfReadingResult.SUCCESS
        } else {
            EndOfReadingResult.FAILURE
        }
    }
}
