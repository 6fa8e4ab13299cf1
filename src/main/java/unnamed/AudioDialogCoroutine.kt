/*
 * For variant 0 it builds cell-data warning parameters from the presenter's arguments and passes
 * them to the suppress case. Any other variant navigates back in history.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.presentationia.dialogs.audio.AudioCellDataWarningDialogPresenter

class AudioDialogCoroutine(
    private val variant: Int,
    private val presenter: AudioCellDataWarningDialogPresenter,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                // The key is checked first, so a missing `start_offset` becomes null instead of a
                // default integer.
                val startOffset =
                    presenter.arguments
                        ?.takeIf { it.containsKey("start_offset") }
                        ?.getInt("start_offset")

                val caseToSuppress = presenter.caseToSuppressAudioErrorDialog

                // `onPositiveClick()` is called while the parameters are built, before
                // `caseToSuppress` runs. A missing arguments bundle or referrer yields an empty
                // referrer.
                val alertDialogParams =
                    AudioDialogParams(
                        AlertType.CELL_DATA_WARNING,
                        presenter.onPositiveClick(),
                        presenter.arguments?.getString("referrer") ?: "",
                        startOffset,
                    )

                caseToSuppress(alertDialogParams)
            }
            else -> {
                // Every non-zero variant, not only 1, takes this back-navigation branch.
                val caseToNavigateDestination = presenter.caseToNavigateSimpleDestination

                caseToNavigateDestination(NavigationDestinations.ReturnBackInHistory)
            }
        }
    }
}
