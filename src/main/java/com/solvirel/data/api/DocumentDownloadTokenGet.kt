/*
 * Requests a download token for one document with a GET and returns the repository's handleResult
 * value for that response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class DocumentDownloadTokenGet(
    private val documentId: Int,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() = repository.handleResult(
        result = ApiClient.get(ApiRequests.DownloadToken.create(documentId)).execute(),
        label = "Load Document Download Token Get"
    )
}
