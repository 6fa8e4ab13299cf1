package unnamed

/**
 * A page jump to the reference page [position] the seek bar was released at (EpubReaderPageTask
 * variant 1, the page-jump case's request).
 */
data class NavigateToBookPosition(val position: Int) : HistoryEntry()
