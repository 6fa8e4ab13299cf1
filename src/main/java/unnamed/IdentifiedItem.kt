package unnamed

/**
 * A recommended item that carries its own id besides its analytics label: its viewed event
 * (PageViewTracker2.refreshItems) names the item by [itemId].
 */
interface IdentifiedItem : Labeled {
    val itemId: String
}
