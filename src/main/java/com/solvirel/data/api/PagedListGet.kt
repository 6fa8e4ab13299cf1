package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/**
 * Gets a list of documents, empty if the request fails
 *
 * @param[page] page to get
 */
class PagedListGet(private val page: Int) {
    suspend operator fun invoke(): List<Any> {
        // Page size is fixed at 100 here.
        val result = ApiClient.get(ApiRequests.DocumentList.create(page, 100, 0)).execute()
        return if (result.isSuccessful) {
            result.response.toList()
        } else {
            // A failed response yields an empty list, indistinguishable from an empty page.
            emptyList()
        }
    }
}
