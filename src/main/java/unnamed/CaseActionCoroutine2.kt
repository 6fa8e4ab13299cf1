/*
 * Runs one view-model action chosen by caseIndex: invoke takes the matching dependency from the
 * view model, builds its input and passes both to SuspendCaller.callSuspend. For cases 0, 1 and 4
 * the result is cast to a Flow and handed to collectIn with an empty block, while cases 2, 3 and
 * every other index discard the result.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class CaseActionCoroutine2 (
    private val caseIndex: Int, private val viewModel: DocumentReaderViewModel
) {
    /**
     * Any index outside 0 to 4, such as -1 or 7, falls to the else branch and tracks search
     * performance.
     */
    suspend operator fun invoke() {
        when (caseIndex) {

            0 -> {
                // Viewing download progress
                val dependency = viewModel.caseToViewDownloadProgress

                val input = ForDocument2(viewModel.documentId)

                // The cast throws ClassCastException if the call returns something other than a
                // Flow.
                val flowOutput = SuspendCaller.callSuspend(dependency, input) as Flow<*>

                collectIn(flowOutput) {}

            }

            1 -> {// Viewing a book page
                val dependency = viewModel.caseToViewBookPage

                val input = ViewBookPageInput(viewModel.documentId)

                val flowOutput = SuspendCaller.callSuspend(dependency, input) as Flow<*>

                collectIn(flowOutput) {}

            }

            2 -> {// Viewing pending follow tooltip
                val dependency = viewModel.caseToViewPendingFollowToolTip

                val input = Unit

                SuspendCaller.callSuspend(dependency, input)

            }

            3 -> {// Handling upsell text click
                val dependency = viewModel.caseToHandleUpsellTextClick

                val input = Unit

                SuspendCaller.callSuspend(dependency, input)

            }

            4 -> {// Playing audiobook sample
                val dependency = viewModel.caseToPlayAudiobookSample

                val input = viewModel.documentId

                val flowOutput = SuspendCaller.callSuspend(dependency, input) as Flow<*>

                collectIn(flowOutput) {}

            }

            else -> {// Tracking search performance
                val dependency = viewModel.caseToTrackSearchPerformance

                val input = performanceMarker

                SuspendCaller.callSuspend(dependency, input)

            }

        }
    }
}
