package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * A screen's state holder (ShareCardViewModel): the current state in [mutableState], which the view
 * model updates, and a read-only view of it for the screen, shared in a scope while collected. The
 * same role ObfuscatedHolder's state-holder constructor plays for the Java view models (load /
 * updateValue / state there).
 */
class StateStore<S>(initial: S) {

    /** The current state; the view model writes it (e.g. `mutableState.update { ... }`). */
    val mutableState: MutableStateFlow<S> = MutableStateFlow(initial)

    private val initialState: S = initial

    /**
     * The state for the screen, shared in [scope]: sharing stops 5000 ms after the last collector
     * leaves and the cached value never expires; before the first value it holds the initial state.
     */
    fun observeIn(scope: CoroutineScope): StateFlow<S> =
        mutableState.stateIn(scope, SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE), initialState)
}
