package unnamed

/**
 * What the reader's jump-back tab shows (the jump-back view model's visibleRangeFlow, which
 * EpubReaderFragment sets from the top of the reading history): no tab, or a tab on the left or
 * right edge pointing back to the page named by its label.
 */
sealed interface JumpBackTabState

/** No saved position to jump back to: the tab is dismissed. */
object JumpBackDismissed : JumpBackTabState

/** The saved position lies before the current page. */
data class JumpBackLeft(val label: String) : JumpBackTabState

/** The saved position lies after the current page. */
data class JumpBackRight(val label: String) : JumpBackTabState
