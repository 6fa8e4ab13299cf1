/*
 * A suspend function object whose kind, fixed by the constructor, picks one of two jobs. Kind 0
 * makes sure the repository holds a state flow for the id. It fills that flow from the data source
 * when it is empty, or launches a background refresh when a cached value exists. It then returns
 * an observed view of the flow. Kind 1 either notifies the page listener directly or asks the
 * navigation case to open the page.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// kind 0 loads the cached document state of a repository, kind 1 opens a book page
class CacheLoadCoroutine2 : suspend (CoroutineScope) -> Any? {

    val kind: Int
    val target: Any
    val id: Int
    val refresh: Boolean
    val owner: Any?

    constructor(owner: BookPageViewModel, id: Int, page: BookPageItem, refresh: Boolean) {
        kind = 1
        this.owner = owner
        this.id = id
        target = page
        this.refresh = refresh
    }

    constructor(repository: DocumentStateRepository, id: Int, refresh: Boolean) {
        kind = 0
        target = repository
        this.id = id
        this.refresh = refresh
        owner = null
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val repository = target as DocumentStateRepository
                val stateFlows = repository.stateFlows
                // The first access creates and stores an empty flow, so later calls for the same
                // id share it.
                var state = stateFlows[id]
                if (state == null) {
                    state = MutableStateFlow(null)
                    stateFlows[id] = state
                }
                // A cached value without refresh triggers no work; the existing flow is returned
                // as it is.
                if (state.value != null) {
                    if (refresh) {
                        val value = state.value
                        // The refresh runs in the repository's own scope, so this call does not
                        // wait for it.
                        repository.scope.launch(block = CachedStateRefresh(repository, id, state, value, null))
                        repository.logEvent(id, "cache_hit", value, null, null)
                    }
                } else {
                    // first() suspends until the data source emits at least once.
                    var loaded = repository.dataSource.loadDocument(id, refresh).first()
                    // A payload loaded under a different id is rewrapped with the requested id, so
                    // the flow keyed by id holds a matching state.
                    if (loaded.id != id) {
                        loaded = DocumentState(id, loaded.payload)
                    }
                    state.emit(loaded)
                    repository.updateStored(id, DocumentStateUpdate(loaded, 1))
                    repository.logEvent(id, "db_bootstrap", loaded, null, null)
                }
                return ObservedStateFlow(
                    FlowOps.distinct(StateFlowView(state, 21)),
                    StateFlowCollector(state, null, 9)
                )
            }
            else -> {
                val viewModel = owner as BookPageViewModel
                // While direct opening is on, only the listener hears of the request, using id and
                // not the page's own id; with no listener nothing happens.
                if (viewModel.directPageOpen.currentValue() == true) {
                    viewModel.pageListener?.onPageRequested(id)
                    return Unit
                }
                val navigateToBookPage = viewModel.caseToNavigateToBookPage
                val pageId = (target as BookPageItem).id
                // Settings are read only when refresh is true, and first() waits for their first
                // emission.
                val enabled = if (!refresh) {
                    false
                } else {
                    ((viewModel.uiState() as BookPageUiState).settings.first() as BookPageSettings).isEnabled
                }
                val source = viewModel.analyticsSource()
                navigateToBookPage.navigate(pageId, enabled, false, source, null)
                return Unit
            }
        }
    }
}
