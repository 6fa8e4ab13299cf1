package unnamed

/**
 * The three text styles of a tab layout's tabs: [highlightStyle] for the selected tab with the
 * light indicator, [boldStyle] for the selected tab with the heavy indicator and [regularStyle]
 * for unselected tabs.
 */
abstract class TabTextStyles {
    abstract val highlightStyle: TabStyle
    abstract val boldStyle: TabStyle
    abstract val regularStyle: TabStyle
}
