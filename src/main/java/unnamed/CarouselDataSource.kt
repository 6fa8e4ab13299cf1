package unnamed

import java.util.UUID

/**
 * What a document carousel row shows once it is on screen (UseCaseHandler case 13,
 * CaseToViewDocumentCarouselImpl): the page view it is shown in and the analytics id of each of its
 * visible documents, in carousel order.
 */
data class CarouselViewRequest(
    val pageViewId: UUID,
    val documentAnalyticsIds: List<String?>,
)

/**
 * Records the views of a document carousel row (DocumentCarouselViewModel hands it to
 * UseCaseHandler, which runs it off the main thread): each visible document is logged as a
 * recommendation view, the event the app uses for that ("rv": "vi" the page view id, "ri" the
 * document's analytics id, as AnalyticsEventCase and Analytics.logRecommendationView send it).
 */
class CarouselDataSource(
    private val tracker: AnalyticsTracker5,
    @JvmField val repository: Repository,
) {

    /** A document without an analytics id is not logged, as logRecommendationView skips it. */
    suspend fun recordCarouselView(request: CarouselViewRequest) {
        for (analyticsId in request.documentAnalyticsIds) {
            if (analyticsId.isNullOrEmpty()) {
                Logger.error("Null analytics id in recordCarouselView")
                continue
            }
            tracker.logEvent("rv", mapOf("vi" to request.pageViewId, "ri" to analyticsId))
        }
    }
}
