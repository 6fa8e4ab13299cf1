/*
 * Fetches the series entry for one document and returns how many documents its series collection
 * holds. A failed request gives 0.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class GetSeriesDocumentCountCall(private val documentId: Int) {
    suspend operator fun invoke(): Int {
        val request = ApiRequests.GetSeriesDocument.build(documentId)
        val result = ApiClient.get(request).execute()
        if (result.isSuccessful) {
            // Only the first response element is read, so an empty response or a null anywhere in
            // the chain also gives 0.
            return result.response.getOrNull(0)?.doc?.seriesCollection?.documentCount ?: 0
        }
        return 0
    }
}
