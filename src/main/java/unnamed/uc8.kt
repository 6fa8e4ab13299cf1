/*
 * Feeds the results of three use cases into GlobalNavViewModel. Two collectors follow flows with
 * collectLatest until the flows end, and one runs once and hands its state to two handlers.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NavVisibilityCollector(private val owner: GlobalNavViewModel) {
    suspend fun collectLoading() {
        // loadUseCase is CaseToViewAudioMiniPlayerVisibilityImpl: a flow of the mini player's visibility.
        val loadFlow = owner.loadUseCase.run(Unit) as Flow<*>

        // collectLatest cancels a handler still running when a newer value arrives, so only the
        // latest result is sure to finish.
        loadFlow.collectLatest { res ->
            owner.onLoadFlowResult(res)
        }
    }

    suspend fun collectFetch() {
        // If run does not return a Flow, this cast throws a ClassCastException.
        val fetchFlow = owner.fetchUseCase.run(NewInSavedRequest) as Flow<*>

        fetchFlow.collectLatest { res ->
            owner.onFetchFlowResult(res)
        }
    }

    suspend fun collectSession() {
        // sessionManager is CaseToViewGlobalNav (CaseRunner id 8).
        val globalNav = owner.sessionManager.run(Unit) as GlobalNavState

        // The two handlers run in separate coroutines with no set order, and this function returns
        // without waiting for either.
        owner.viewModelScope.launch {
            owner.onSessionFlowResult(globalNav)
        }
        owner.viewModelScope.launch {
            owner.onSessionFlowResultCopy(globalNav)
        }
    }
}
