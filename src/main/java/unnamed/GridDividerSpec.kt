package unnamed

/**
 * Which dividers a GridDividerDecoration draws around each grid item, and the grid model that
 * says, per adapter position, whether the item has a divider before and after it.
 *
 * [VerticalSpec] places its dividers above and below the items (between rows); [HorizontalSpec]
 * places them left and right (between columns, the left one depending on the item's span). This
 * is how GridDividerDecoration draws the two and how DiscoverFragment pairs them with the
 * horizontal and vertical divider drawables.
 */
sealed class GridDividerSpec(@JvmField val gridModel: GridModel)

class VerticalSpec(gridModel: GridModel) : GridDividerSpec(gridModel)

class HorizontalSpec(gridModel: GridModel) : GridDividerSpec(gridModel)
