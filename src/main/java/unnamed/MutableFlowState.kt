package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A state flow set as the compiled `value =` of a MutableStateFlow does: [update] with a null expected value. */
class MutableFlowState(initial: Any?) {

    private val state = MutableStateFlow(initial)

    val flow: StateFlow<Any?>
        get() = state

    /** Sets [value] when the current value is [expected], or in any case when [expected] is null; true when set. */
    fun update(expected: Any?, value: Any?): Boolean =
        if (expected == null) {
            state.value = value
            true
        } else {
            state.compareAndSet(expected, value)
        }
}
