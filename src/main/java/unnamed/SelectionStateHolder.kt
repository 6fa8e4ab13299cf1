/*
 * Stores the latest selection and calls onChange only when a new value differs from it. onChange
 * must be set before the first call.
 */
package unnamed

class SelectionStateHolder : ModifierNode(), ListenerRegistry3 {
    lateinit var onChange: (SelectionValue) -> Unit

    var selection: SelectionValue? = null
    override fun addListener(value: SelectionValue) {
        if (selection != value) {
            selection = value
            onChange(value)
        }
    }
}
