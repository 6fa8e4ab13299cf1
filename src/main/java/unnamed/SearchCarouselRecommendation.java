package unnamed;

/**
 * A recommendation seen in a search results carousel (CaseOfRecommendationViewed, AnalyticsEventCase
 * kind 2, logs it as a search module item view): the search session, the page view it was seen in
 * and the item's analytics id.
 */
public final class SearchCarouselRecommendation extends PageViewRecommendationBase {
    public final String searchSessionId;
    public final String pageViewUuid;
    public final String analyticsId;

    public SearchCarouselRecommendation(String searchSessionId, String pageViewUuid, String analyticsId) {
        this.searchSessionId = searchSessionId;
        this.pageViewUuid = pageViewUuid;
        this.analyticsId = analyticsId;
    }

    @Override
    public String getPageViewUUID() {
        return pageViewUuid;
    }

    @Override
    public String getAnalyticsId() {
        return analyticsId;
    }
}
