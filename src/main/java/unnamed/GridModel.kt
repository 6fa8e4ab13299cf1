package unnamed

/** A grid's divider layout, as GridDividerDecoration asks it per adapter position. */
interface GridModel {

    /** Whether the item at [position] has a divider before it; [spanIndex] is its column, when the caller knows it. */
    fun hasLeadingDivider(position: Int, spanIndex: Int?): Boolean

    /** Whether the item at [position] has a divider after it. */
    fun hasTrailingDivider(position: Int): Boolean
}
