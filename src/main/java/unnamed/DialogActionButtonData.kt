/*
 * Pairs a required primary dialog action with an optional secondary one.
 */
package unnamed

data class DialogActionButtonData(
    val primaryAction: DialogActionItem,
    val secondaryAction: DialogActionItem? = null
)
