package unnamed

/**
 * Equality covers all seven fields, including the contents of the options list.
 */
data class SearchFilter(
    val label: String,
    val key: String,
    val position: Int,
    /** The filter's options (SearchResponseMapper builds them; FilterHeaderViewModel and SubscriptionHelpers read `options`). */
    val options: List<SearchFilterOption>,
    val selectionMode: SelectionMode,
    val displayType: SearchFilterDisplayType,
    val isDynamic: Boolean,
)
