package unnamed

/**
 * How a reader menu bar shows and hides: sliding in from and out to the top, or the bottom
 * (EpubReaderFragment picks the matching animations).
 */
enum class ReaderMenuVisibility {
    SHOW_AND_HIDE_FROM_TOP,
    SHOW_AND_HIDE_FROM_BOTTOM,
}
