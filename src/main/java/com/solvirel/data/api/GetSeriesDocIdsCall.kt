/*
 * Fetches the series entry for one document and returns the document ids of its series collection.
 * No repository is used here, and a failed request gives an empty list.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class GetSeriesDocIdsCall(private val documentId: Int) {

    suspend operator fun invoke(): List<Int> {
        val request = ApiRequests.GetSeriesDocument.build(documentId)
        val result = ApiClient.get(request).execute()
        if (result.isSuccessful) {
            // Only the first response element is read, so an empty response or a null anywhere
            // along the chain also gives an empty list.
            return result.response.getOrNull(0)?.doc?.seriesCollection?.docIds ?: emptyList()
        }
        return emptyList()
    }
}
