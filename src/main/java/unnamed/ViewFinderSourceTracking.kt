package unnamed

/**
 * Reports the item tapped in a source (ContentPreviewNavigation's ExtendedNamedItem): its id,
 * name, type and position, as a SOURCE_ITEM_TAPPED event. An extension on ViewFinder, in a file of
 * its own, so ViewFinder itself names no class the launch path alone compiles.
 */
fun ViewFinder.trackSource(analytics: AnalyticsTracker5, itemId: String, itemName: String?, itemType: String?, itemPosition: Int?) {
    analytics.logEvent(
        "SOURCE_ITEM_TAPPED",
        mapOf("item_id" to itemId, "item_name" to itemName, "item_type" to itemType, "item_position" to itemPosition)
    )
}
