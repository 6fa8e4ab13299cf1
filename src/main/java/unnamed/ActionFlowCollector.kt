/*
 * Passes each collected value on to the downstream collector after a step chosen by mode. Mode 0
 * emits the result of the account repository's dispatch for the Int. Mode 1 emits the first
 * feature choice for the Int. Any other mode checks the value against the view model's status and
 * then forwards it unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class CoroutineRequest(
    val downstream: FlowCollector<Any?>,
    private val viewModel: AudioPlaybackViewModel,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val allowed: Int = value as Int
                val accountRepository = viewModel.repository as AccountRepository
                val dispatchResult = accountRepository.dispatch(allowed)
                downstream.emit(dispatchResult)
            }
            1 -> {
                val item: Int = value as Int
                val accountRepository = viewModel.repository as AccountRepository
                // first() suspends until the feature-choice flow emits once, and ignores any later
                // emissions.
                val featureChoice = accountRepository.getFeatureChoice(item).first()
                downstream.emit(featureChoice)
            }
            else -> {
                val documentId = value as AudioDocumentState
                // A mismatch is only logged, and the value is still emitted below.
                if (documentId != viewModel.status as AudioDocumentState) {
                    (viewModel.logger as Logger).e(
                        viewModel.TAG,
                        "Error: audio document id does not match playback state"
                    )
                }
                downstream.emit(documentId)
            }
        }
    }
}
