package unnamed

/**
 * Equality covers all seven fields, including the contents of the options list.
 */
data class SearchFilter(
    val label: String,
    val key: String,
    val position: Int,
    val searchFilterOption: List<Any>,
    val selectionMode: SelectionMode,
    val displayType: SearchFilterDisplayType,
    val isDynamic: Boolean,
)
