package unnamed

/**
 * Where a side panel of the reader stands: slid out to the left or right edge, or dismissed.
 */
enum class HorizontalPlacement {
    LEFT,
    RIGHT,
    DISMISSED
}
