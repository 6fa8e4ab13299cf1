package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import com.solvirel.presentationia.dialogs.audio.AudioErrorRetryDialogPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Variant 0 ends the audio player session and, unless the player was opened from the
 * mini player (or without a referrer), navigates back in history.
 * Other variants log the dismissal of the playback error modal and then launch variant 0.
 */
internal class AudioErrorRetryDialogActionLambda(
    private val variant: Int,
    private val presenter: AudioErrorRetryDialogPresenter,
)
{
    /**
     * A null referrer or "mini_player" only ends the session; any other referrer also navigates
     * back in history, after the session has ended.
     */
    suspend fun invokeSuspend() {
        when (variant) {
            0 -> {
                val referrer: String? = presenter.bundle?.getString("referrer")
                val reason = EndSessionReason

                when (referrer) {
                    null, "mini_player" -> presenter.caseToEndAudioPlayerSession.run(input = InReason(reason = reason))

                    else -> {
                        presenter.caseToEndAudioPlayerSession.run(input = InReason(reason = reason))
                        // Navigation runs on the main dispatcher, whatever dispatcher this
                        // coroutine uses.
                        presenter.caseToNavigateSimpleDestination.runSuspending(
                                destination = ReturnBackInHistory,
                                dispatcher = Dispatchers.Main,
                            )
                    }
                }
            }

            else -> {
                val event = AnalyticsEvent2(
                        name = "MODAL_ACTION",
                        params = mapOf(
                            Pair("action", "click"),
                            Pair("modal_type", "playback_error"),
                            Pair("type", "cancel")
                        )
                    )
                presenter.caseToLogEvent.run(input = event)
                // The dismissal event is logged first, then variant 0 runs as a separate coroutine
                // in the presenter's scope, so this call does not wait for it.
                presenter.scope.launch { AudioErrorRetryDialogActionLambda(0, presenter).invokeSuspend() }
            }
        }
    }
}
