package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/**
 * Gets dynamic search results.
 *
 * @param[query] search query
 * @param[sourceType] source type
 * @param[page] page number
 * @param[filters] search query filters
 */
class SearchResultDynamicGet(
    private val query: String,
    private val sourceType: String,
    private val page: Int,
    private val filters: Map<*, *>,
    private val repository: ApiRepositoryImpl
) {
    /**
     * filters is an untyped Map passed on as is; no argument is checked, so empty or zero values
     * reach the request.
     */
    suspend operator fun invoke() =
        repository.handleResult(ApiClient.get(ApiRequests.SearchResultDynamic.create(query, sourceType, page, filters)).execute(), "Get search result dynamic")
}
