package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/**
 * Gets a list of documents with a flag, empty if the request fails
 *
 * @param[page] page to get
 */
class PagedListGetWithFlag(private val page: Int, private val pageSize: Int, private val flags: Int, private val withFlag: Boolean) {
    suspend operator fun invoke(): List<Any> {
        // Unlike PagedListGet, the caller chooses the page size and flags.
        val result = ApiClient.get(ApiRequests.DocumentList.createWithFlag(page, pageSize, flags, withFlag)).execute()
        return if (result.isSuccessful) {
            result.response.toList()
        } else {
            // A failed response yields an empty list, same as an empty page.
            emptyList()
        }
    }
}
