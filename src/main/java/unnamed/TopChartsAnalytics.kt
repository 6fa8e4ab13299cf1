package unnamed

/**
 * The top charts screen's filter tracking (TopChartsFragment): a change of the filter selection,
 * from the drawer or the filter pills, is logged with the content types, interest ids and catalog
 * tiers then selected, each comma-joined (empty when that filter is cleared). A single filter tap
 * is logged apart, as TOP_CHARTS_FILTER_TAPPED (FilterDispatcher).
 */
object TopChartsAnalytics {
    @JvmStatic
    fun trackFiltersChanged(contentTypes: List<String>, interests: List<Int>, catalogTiers: List<String>) {
        AnalyticsEventHub.logEventWithParams(
            "TOP_CHARTS_FILTERS_CHANGED",
            AppHelpers3.createParamsMap(
                "content_types", contentTypes.joinToString(","),
                "interests", interests.joinToString(","),
                "catalog_tiers", catalogTiers.joinToString(",")
            )
        )
    }
}
