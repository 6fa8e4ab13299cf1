/*
 * Recommendation value holding a page-view UUID and an analytics id.
 */
package unnamed

internal data class DocumentCarouselRecommendation(
    override val pageViewUUID: String,
    override val analyticsId: String
) : PageViewRecommendationBase()
