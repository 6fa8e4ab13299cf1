package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Each collect function suspends for as long as its flow runs. collectLatest cancels the handler
 * for an older value once a newer one arrives.
 */
class NavVisibilityCollector(private val owner: GlobalNavViewModel) {
    suspend fun collectLoading() {
        val loadFlow = owner.viewAudioMiniPlayerVisibility.call(Unit)

        loadFlow.collectLatest { res ->
            owner.onLoadFlowResult(res)
        }
    }

    suspend fun collectFetch() {
        val fetchFlow = owner.newInSavedCase.call(NewInSavedRequest)

        fetchFlow.collectLatest { res ->
            owner.onFetchFlowResult(res)
        }
    }

    /**
     * This collects nothing itself. Both handlers get the same result and are launched
     * concurrently in viewModelScope, so they outlive the caller's coroutine.
     */
    suspend fun collectSession() {
        val globalNav = owner.viewGlobalNavCase.call(Unit)

        owner.viewModelScope.launch {
            owner.onSessionFlowResult(globalNav)
        }
        owner.viewModelScope.launch {
            owner.onSessionFlowResultCopy(globalNav)
        }
    }
}
