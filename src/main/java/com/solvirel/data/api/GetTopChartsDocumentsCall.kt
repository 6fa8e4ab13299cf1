/*
 * Builds a top-charts request from source names, source ids, document types, an offset and limit
 * that set the page window, and a sort key. It sends the request as a GET and returns the
 * repository's handleResultWithLabel value.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class GetTopChartsDocumentsCall(
    private val sources: Array<String>,
    private val sourceIds: IntArray,
    private val types: Array<String>,
    private val offset: Int,
    private val limit: Int,
    private val sort: String,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke(): Any? {
        val request = ApiRequests.GetTopChartsDocuments.build(sources, sourceIds, types, offset, limit, sort)
        val result = ApiClient.get(request).execute()
        return ApiRepositoryImpl.handleResultWithLabel(repository, result, "Discover Top Charts Documents Get")
    }
}
