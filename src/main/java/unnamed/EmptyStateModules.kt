package unnamed

import com.solvirel.api.models.Document

/**
 * Adds the empty-state module of a list screen (saved titles, collections, annotations) to its
 * modules: while a search runs, the search empty state with the query under "search_query";
 * otherwise the screen's own empty-state [type], with "throttled_empty_state" set when the list is
 * empty only because its titles are not available yet, and those titles as its documents (the
 * "available soon" button opens them).
 */
object EmptyStateModules {

    @JvmStatic
    fun add(
        modules: MutableList<CarouselData>,
        type: CarouselData.HomeModuleType,
        isSearch: Boolean,
        query: String?,
        onlyThrottled: Boolean,
        throttledDocs: List<*>,
    ) {
        val module = CarouselData()
        if (isSearch) {
            module.type = SEARCH_EMPTY_STATE
            module.auxData = mapOf("search_query" to query)
        } else {
            module.type = type.name
            module.auxData = mapOf("throttled_empty_state" to onlyThrottled)
            module.documents = throttledDocs.filterIsInstance<Document>().toTypedArray()
        }
        modules.add(module)
    }

    private const val SEARCH_EMPTY_STATE = "client_library_search_empty_state"
}
