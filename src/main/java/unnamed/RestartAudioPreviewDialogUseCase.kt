package unnamed

import java.util.Calendar
import kotlinx.coroutines.flow.firstOrNull

/**
 * One class serves two cases. The secondary constructor that is called fixes the variant and the
 * case name.
 */
class RestartAudioPreviewDialogUseCase private constructor(
    // 0 shows the restart preview dialog, 1 suppresses an audio warning dialog
    private val variant: Int,
    private val eventLogger: NewAudioSessionCase,
    private val dataSource: Repository,
    override val useCaseName: String,
    logger: Logger
) : BaseUseCase(logger) {

    constructor(
        dataSource: Repository,
        settings: Repository,
        eventLogger: NewAudioSessionCase,
        logger: Logger
    ) : this(0, eventLogger, dataSource, "CaseToShowRestartPreviewDialog", logger)

    /**
     * The request is RestartPreviewParams: variant 1 (suppressing an audio warning dialog, which no
     * file builds yet) stands word for word in RestartAudioPreviewDialogUseCaseUnbuiltCases.
     */
    override suspend fun handleRequest(request: Any?) {
        when (variant) {
            0 -> showRestartPreviewDialog(request as RestartPreviewParams)
            else -> ErrorReporter.unexpectedBranch()
        }
    }

    override val fallbackResult: Unit get() {}

    suspend fun showRestartPreviewDialog(params: RestartPreviewParams) {
        // The repository's members are AccountRepository's (as every reader of the audio start's
        // repository casts it): the stored progress and its save.
        val repository = dataSource as AccountRepository
        try {
            // Takes only the first emitted progress value (the one stored on the document's row).
            // Null means nothing is stored, so nothing is reset.
            val progress = repository.loadDocumentPage(params.docId, false).firstOrNull()
            if (progress != null) {
                // Reset the stored progress so the preview starts over
                repository.saveProgress(
                    progress.copy(
                        progressTimestampMillis = Calendar.getInstance().timeInMillis,
                        progressOffset = 0.0,
                        progressPercentage = 0.0
                    ),
                    true
                )
            }
            // The preview starts again from its beginning in the player, whether or not progress
            // existed.
            UseCaseRunner.execute(eventLogger, StartSessionRequest(params.docId, 0, "audio_player", true, false))
        } catch (e: ApiException) {
            Logger.error(useCaseName, "Unable to show restart audio preview dialog")
        }
    }
}

/** The restart-preview dialog's request: the document whose preview starts over. */
data class RestartPreviewParams(val docId: Int)
