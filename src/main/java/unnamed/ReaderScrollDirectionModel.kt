package unnamed

/**
 * One scroll-direction choice of the reader's display options: its value ("horizontal" or
 * "vertical", as ScrollDirectionOptionBinder reads it) and whether it is the current one.
 */
data class ReaderScrollDirectionModel(
    val value: String,
    val selected: Boolean
)
