package unnamed

import com.solvirel.app.constants.Analytics

/**
 * Analytics of a tap on a discover module (one object for the module-tap events
 * that ActionClickListener, ActionClickListener2 and ClickHandler2 send).
 */
object ModuleAnalytics {

    /**
     * The module tap event: the module's [type], the page's [contentType] and the module's name (or
     * the page's referrer); an absent value leaves its key out.
     */
    @JvmStatic
    fun trackModuleClick(type: String?, contentType: ContentType2?, moduleNameOrReferrer: Any?) {
        val params = HashMap<String, String>()
        if (type != null) {
            params["module_type"] = type
        }
        if (contentType != null) {
            params["content_type"] = contentType.name
        }
        if (moduleNameOrReferrer != null) {
            params["source"] = moduleNameOrReferrer.toString()
        }
        AnalyticsEventHub.logEventWithParams("DISCOVER_MODULE_TAPPED", params)
    }

    /**
     * The module's page-view click: the module click event under the row's page view and the
     * module's analytics id (RecommendationAnalytics.logModuleCardView).
     */
    @JvmStatic
    fun logModuleAction(handler: ContextBoundHandler) {
        Analytics.RecommendationAnalytics.logModuleCardView(handler)
    }

    /**
     * A module's impression: the documents a shown module lists ([docIds]), for the signed-in user
     * ([userId], null when signed out, which leaves the key out). [moduleKind] names the module: 4 is
     * the book page's volumes row (BookPageContentAdapter).
     */
    @JvmStatic
    fun logImpression(moduleKind: Int, userId: Int?, docIds: IntArray) {
        val params = HashMap<String, String>()
        params["module_type"] = if (moduleKind == 4) "book_page_volumes" else moduleKind.toString()
        if (userId != null) {
            params["user_id"] = userId.toString()
        }
        params["doc_ids"] = docIds.joinToString(",")
        AnalyticsEventHub.logEventWithParams("DISCOVER_MODULE_IMPRESSION", params)
    }
}
