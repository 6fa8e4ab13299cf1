package unnamed

import java.util.Calendar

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
        eventLogger: NewAudioSessionCase,
        dataSource: Repository,
        logger: Logger
    ) : this(1, eventLogger, dataSource, "CaseToSuppressAudioErrorDialog", logger)

    constructor(
        dataSource: Repository,
        settings: PreviewSettings,
        eventLogger: NewAudioSessionCase,
        logger: Logger
    ) : this(0, eventLogger, dataSource, "CaseToShowRestartPreviewDialog", logger)

    /**
     * The request must match the variant: RestartPreviewParams for 0, AudioDialogParams otherwise.
     * A mismatch makes the cast throw ClassCastException.
     */
    override suspend fun handleRequest(request: Any?) {
        when (variant) {
            0 -> showRestartPreviewDialog(request as RestartPreviewParams)
            else -> suppressAudioWarning(request as AudioDialogParams)
        }
    }

    override val fallbackResult: Unit get() {}

    suspend fun showRestartPreviewDialog(params: RestartPreviewParams) {
        try {
            val document = dataSource.getDocument(params.docId)
            // Takes only the first emitted progress value. Null means nothing is stored, so
            // nothing is reset.
            val progress = firstValue(dataSource.getAudioProgress(document.id, true))
            if (progress != null) {
                // Reset the stored progress so the preview starts over
                dataSource.saveAudioProgress(
                    progress.copy(
                        timestamp = Calendar.getInstance().timeInMillis,
                        position = 0.0,
                        percentComplete = 0.0
                    ),
                    true
                )
            }
            // Logged even when no progress existed, but skipped if the document lookup throws.
            eventLogger(AudioPreviewRequest(document.id, 0, "audio_player", true, false))
        } catch (e: RepositoryException) {
            Logger.error(useCaseName, "Unable to show restart audio preview dialog")
        }
    }

    suspend fun suppressAudioWarning(params: AudioDialogParams) {
        // Each dialog type writes its own flag. The cellular case stores the current time in
        // milliseconds instead of a boolean.
        when (params.type) {
            AudioDialogType.AUDIO_DOZE_MODE -> {
                dataSource.documentStore.putBooleanPref(
                    "solvirel_preferences",
                    "audio_warn_doze_suppress",
                    true
                )
            }

            AudioDialogType.AUDIO_POWER_SAVING_MODE -> {
                dataSource.documentStore.putBooleanPref(
                    "solvirel_preferences",
                    "audio_warn_battery_saver_suppress",
                    true
                )
            }

            AudioDialogType.AUDIO_DATA_SAVER_MODE -> {
                dataSource.documentStore.putBooleanPref(
                    "solvirel_preferences",
                    "audio_warn_battery_restriction_suppress",
                    true
                )
            }

            AudioDialogType.AUDIO_DOWNLOADED_DOCUMENT_CELLULAR -> {
                dataSource.documentStore.putLong(
                    "audio_warn_cell_data",
                    Calendar.getInstance().timeInMillis
                )
            }
        }

        eventLogger(AudioPreviewRequest(params.docId, params.offset, params.referrer, true, false))
    }
}
