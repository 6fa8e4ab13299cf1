package unnamed

/**
 * The dividers between the columns of Discover's module grid (DiscoverFragment's HorizontalSpec,
 * SearchGridPresenter): one on the left of every item that is not in the first column, none after
 * an item, as ExploreViewModel's column dividers. It reads only the item's column, so it needs no
 * page.
 */
class ItemStateTracker : GridModel {
    override fun hasLeadingDivider(position: Int, spanIndex: Int?): Boolean = (spanIndex ?: 0) > 0

    override fun hasTrailingDivider(position: Int): Boolean = false
}
