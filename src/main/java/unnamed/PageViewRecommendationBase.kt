package unnamed

/**
 * A recommendation seen on a page: the input of the recommendation-viewed case
 * (AnalyticsEventCase kind 2, "CaseOfRecommendationViewed"), which logs the page view it was seen
 * in and the recommendation's analytics id.
 */
abstract class PageViewRecommendationBase {

    /** The page view (its UUID as text) the recommendation was seen in. */
    abstract val pageViewUUID: String

    /** The recommendation's analytics id. */
    abstract val analyticsId: String
}
