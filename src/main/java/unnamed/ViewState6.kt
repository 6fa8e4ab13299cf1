/*
 * UI state holding a toolbar title, PDF annotation views, filter menu items and the selected
 * filter.
 */
package unnamed

data class ViewState6(
    val toolbarTitle: String,
    val annotations: List<PdfAnnotationView>,
    val filterMenu: List<FilterMenuItem>,
    val selectedFilter: String,
): UiState
