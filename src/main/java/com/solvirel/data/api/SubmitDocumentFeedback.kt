/*
 * Submits feedback on a document with a PUT and passes the response to the repository's
 * handleResult, whose value is dropped, so invoke returns Unit.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class SubmitDocumentFeedback(
    private val documentId: Int,
    private val feedback: ApiRequests.DocumentFeedback.Feedback,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() {
        repository.handleResult(
            result = ApiClient.put(ApiRequests.DocumentFeedback.create(documentId, feedback)).execute(),
            label = "Submit Document Feedback"
        )
    }
}
