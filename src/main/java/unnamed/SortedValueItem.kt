package unnamed

/**
 * Equality covers all seven fields, including the contents of the options list.
 */
data class SearchFilter(
    val label: String,
    val key: String,
    val position: Int,
    val options: List<Any>,
    val selectionType: SelectionMode,
    val displayType: DisplayType,
    val isDynamic: Boolean,
)
