/*
 * Menu state holding a list of options, empty by default, and an optional audio header, printed as
 * ViewState(...).
 */
package unnamed

data class ViewState5(
    val options: List<Any> = emptyList(),
    val header: AudioMenuHeader? = null
) : UiState {
    override fun toString(): String = "ViewState(options=$options, header=$header)"
}
