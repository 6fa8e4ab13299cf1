/*
 * Fetches one document's reading progress with a GET and returns the repository's handleResult
 * value for the response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class ReadingProgressGet(
    private val documentId: Int,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() = repository.handleResult(
        result = ApiClient.get(ApiRequests.ReadingProgress.create(documentId)).execute(),
        label = "Reading Progress Get"
    )
}
