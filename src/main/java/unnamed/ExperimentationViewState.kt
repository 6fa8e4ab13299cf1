/*
 * Screen state holding a list of untyped rows and an optional editor key.
 */
package unnamed

data class ExperimentationViewState(
    val rows: List<Any>,
    val editor: ContentKey?
) : UiState
