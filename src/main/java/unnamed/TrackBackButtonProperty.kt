/*
 * Back button display state; the defaults give a hidden, collapsed, left-side button with empty
 * text.
 */
package unnamed

data class TrackBackButtonProperty(
    val position: PageSide = PageSide.LEFT,
    val text: String = "",
    val contentDescription: String = "",
    val isExpanded: Boolean = false,
    val isVisible: Boolean = false
)
