/*
 * Evaluates a FormState on demand. Mode 0 is true if the value differs from its initial one, if
 * lastEdit's timestamp isn't Long.MIN_VALUE, or if changes are pending; any other mode returns
 * isEnabled().
 */
package unnamed

internal class EnabledCondition(
    private val state: FormState,
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> state.currentValue.value != state.initialValue() ||
                    state.lastEdit.timestamp() != Long.MIN_VALUE ||
                    state.hasPendingChanges.value
            else -> state.isEnabled()
        }
    }
}
