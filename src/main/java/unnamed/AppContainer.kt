package unnamed

/**
 * Holds the application's dependency graph for the life of the process. SolvirelApp sets
 * [component] once in onCreate, before anything reads it; screens, services and view models then
 * take their providers and factories from it.
 */
object AppContainer {
    lateinit var component: AppComponent

    /**
     * Logs the view of a carousel of documents available soon: the documents' credit types (Gson),
     * the user and the page, as the discover row's sibling event carries them. [kind] is the page:
     * 2 the curated list's carousel (CuratedModulesFragment), 5 the library's row (ModuleListAdapter).
     */
    @JvmStatic
    fun logDocumentsEvent(kind: Int, userId: Int?, documents: Array<out Map<*, *>>) {
        val page = if (kind == 2) "curated_list" else "library"
        AnalyticsEventHub.logEventWithParams(
            "DISCOVER_CAROUSEL_AVAILABLE_SOON_VIEW",
            AppHelpers3.createParamsMap("document_credit_types", com.google.gson.Gson().toJson(documents), "user_id", userId, "page", page),
        )
    }
}
