package unnamed

import java.util.Calendar

/**
 * RestartAudioPreviewDialogUseCase's variant 1 (suppressing an audio warning dialog), moved word for word out of
 * its class: no file of the build constructs it yet (its presenters, AudioCellDataWarningDialogPresenter and
 * AudioSystemErrorDialogPresenter, are left out). It goes back into the class when a job needs it.
 */
class RestartAudioPreviewDialogUseCaseUnbuiltCases {

    constructor(
        eventLogger: NewAudioSessionCase,
        dataSource: Repository,
        logger: Logger
    ) : this(1, eventLogger, dataSource, "CaseToSuppressAudioErrorDialog", logger)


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
