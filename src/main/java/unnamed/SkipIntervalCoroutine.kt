/*
 * Handles the skip-interval picker for a PlayerViewModel. fetchSkipInterval loads the options. On
 * Null it logs, shows an error message and navigates back. On Success it stores the options and
 * then keeps collecting skip distances, suspending until that flow completes or it is cancelled.
 * setSkipIntervalPosition records the chosen index, skipIntervalChanged applies the option at that
 * index and navigates back, and skipIntervalClose only navigates back.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class SkipIntervalCoroutine(
    private val viewModel: PlayerViewModel,
) {
    suspend fun skipIntervalChanged() {
        val options = viewModel.uiState.flow.value.skipIntervalOptions
        val selectedIndex = viewModel.uiState.flow.value.skipIntervalPosition
        // An index outside the options, such as 3 when there are three options, applies nothing
        // but still navigates back.
        options.getOrNull(selectedIndex)?.let { distance ->
            viewModel.service.execute(SkipDistance(distance))
        }

        viewModel.repository.send(ReturnBackInHistory, Dispatchers.Main).join()
    }

    suspend fun skipIntervalClose() {
        viewModel.repository.send(ReturnBackInHistory, Dispatchers.Main).join()
    }

    fun setSkipIntervalPosition(position: Int) {
        viewModel.stateFlow.mutableState.update { currentState ->
            currentState.copy(skipIntervalPosition = position)
        }
    }

    suspend fun fetchSkipInterval() {
        val result = viewModel.analytics.execute(Unit)
        when (result) {
            Null -> {
                viewModel.eventQueue.logError(
                    null,
                    "AudioSkipIntervalViewModel",
                    "Failure to fetch skip distance information"
                )
                viewModel.repository.send(
                    EphemeralMessage(EphemeralMessageId.PLAYER_FAILED_TO_LOAD_SKIP_INTERVAL),
                    Dispatchers.Main
                ).join()
                viewModel.repository.send(ReturnBackInHistory, Dispatchers.Main).join()
            }

            is Success -> {
                // If 30 is not among the options, indexOf makes the default position -1.
                viewModel.stateFlow.mutableState.update { currentState ->
                    currentState.copy(
                        skipIntervalOptions = result.data,
                        // 30 seconds is the default skip interval
                        defaultSkipIntervalPosition = result.data.indexOf(30)
                    )
                }
                // collectLatest cancels an unfinished onSkipDistanceChanged call when a newer
                // distance arrives.
                result.skipDistanceFlow.collectLatest { skipDistance ->
                    viewModel.onSkipDistanceChanged(result, skipDistance)
                }
            }
        }
    }

}
