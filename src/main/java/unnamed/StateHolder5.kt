/*
 * Decides whether an existing state holder can be reused for a new StateInput or must be replaced,
 * and builds the replacement.
 */
package unnamed

public abstract class StateHolder5(function: () -> Any?) {

    public val computedState: ComputedState = ComputedState(function)

    public open fun getState(): StateValue = computedState

    public abstract fun createInput(t: Any?): StateInput

    /**
     * A mutable holder is reused and updated only for mutable input; a constant holder only for
     * immutable, set or initialised input with an equal value. Example: ConstantStateHolder(3)
     * with value 3 is reused, with 4 it becomes ConstantStateHolder(4).
     */
    public fun updateState(
        stateInput: StateInput,
        current: StateValue?
    ): StateValue {
        val holder = when (current) {
            is MutableStateHolder -> {
                if (stateInput.isMutable) {
                    current.state.setValue(stateInput.currentValue())
                    current
                } else null
            }
            is ConstantStateHolder -> {
                if ((stateInput.isSet || stateInput.initialValue != null) && !stateInput.isMutable) {
                    if (stateInput.currentValue() == current.value) current else null
                } else null
            }
            is ComputedValueHolder -> null
            else -> null
        }

        return holder ?: if (stateInput.isMutable) {
            // New mutable holders start from initialValue, not currentValue, with policy
            // defaulting to DEFAULT.
            MutableStateHolder(
                FunctionStateHolder(
                    stateInput.initialValue,
                    stateInput.policy ?: ValuePolicies.DEFAULT
                )
            )
        } else {
            ConstantStateHolder(
                stateInput.currentValue()
            )
        }

    }

}
