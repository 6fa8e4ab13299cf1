package com.solvirel.api

import com.solvirel.api.models.DynamicSearchResponse

/**
 * A page of dynamic search results: [query] in the content type [contentType] (its api value),
 * page [page] (from 1), with the enabled options of each filter as "filters[<key>]" (comma separated).
 */
class SearchDynamic private constructor() :
    ApiRequests.Request<DynamicSearchResponse>("search_v2/search", DynamicSearchResponse::class.java, false) {
    companion object {
        @JvmStatic
        fun create(query: String, contentType: String, page: Int, filters: Map<String, List<String>>): SearchDynamic =
            SearchDynamic().apply {
                addParam(query, "query")
                addParam(contentType, "content_type")
                addParam(page, "page")
                for ((key, options) in filters) addParam(options.joinToString(","), "filters[$key]")
            }
    }
}
