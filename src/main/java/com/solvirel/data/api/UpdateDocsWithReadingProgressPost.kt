/*
 * Posts a document's id together with page ids in a single request and returns what handleResult
 * makes of the response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Document

/**
 * Updates documents with reading progress
 *
 * @param[document] document
 * @param[pageIds] page ids
 */
class UpdateDocsWithReadingProgressPost(
    private val document: Document,
    private val pageIds: IntArray,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() = run {
        val id = document.id
        // Only the document's id is sent, not the whole document. The spread operator passes each
        // element of pageIds as a separate vararg argument.
        repository.handleResult(ApiClient.post(ApiRequests.updateDocsWithReadingProgress(id, *pageIds)).execute(), "Update Docs With Reading Progress Post")
    }
}
