package unnamed

/**
 * A recommendation seen in a page view, for an item that has its own id ([IdentifiedItem]): the
 * viewed event PageViewTracker2.refreshItems sends through the tracker's secondary event case.
 */
data class IdentifiedRecommendationViewedInput(
    val itemId: String,
    override val pageViewUUID: String,
    override val analyticsId: String,
) : PageViewRecommendationBase()
