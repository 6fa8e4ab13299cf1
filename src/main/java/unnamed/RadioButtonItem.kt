package unnamed

/**
 * Describes one radio option; toggling isChecked changes its equality and hash.
 */
data class RadioButtonItem(val id: String, val label: CharSequence, var isChecked: Boolean)
