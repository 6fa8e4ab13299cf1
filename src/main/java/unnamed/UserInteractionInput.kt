package unnamed

/**
 * Where a search result's content preview is opened from (DocumentActionLambda.navigateToContentPreview): the search,
 * with the tapped hit's position in its results, the search session, the hit's analytics id and its module's.
 */
class UserInteractionInput(
    val modulePosition: Int,
    val searchSessionId: String,
    val analyticsId: String?,
    val moduleAnalyticsId: String?,
) : NamedItem("search")
