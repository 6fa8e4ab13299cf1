/*
 * Pairs a dialog action's text with the callback it runs.
 */
package unnamed

data class DialogActionItem(
    val text: String,
    val onClick: () -> Unit,
) {
    override fun toString(): String = "DialogActionProperty(text=$text, onClick=$onClick)"
}
