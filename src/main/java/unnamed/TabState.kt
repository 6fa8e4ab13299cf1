package unnamed

/**
 * How a tab of [com.solvirel.app.ui.SolvirelTabLayout] is drawn: selected with the light or the
 * heavy indicator style, or unselected. The order matters: the tab layout picks the style by
 * ordinal.
 */
enum class TabState {
    SELECTED,
    SELECTED_HEAVY,
    UNSELECTED,
}
