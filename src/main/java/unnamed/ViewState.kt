/*
 * Bundles pager model, dropdown entries and visibility, last query and content type.
 */
package unnamed

data class ViewState(
    val pagerModel: SearchPagerModel?,
    val searchDropdownList: List<SearchDropdownItemData?>,
    val showDropdown: Boolean,
    val lastQueryText: String,
    val contentType: String,
) : UiState
