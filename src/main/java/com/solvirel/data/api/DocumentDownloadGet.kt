/*
 * Downloads a document by id and optional name with a GET and returns whatever the repository's
 * handleResult makes of the response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class DocumentDownloadGet(

    private val documentId: Int,
    private val name: String?,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() = repository.handleResult(
        result = ApiClient.get(ApiRequests.DocumentDownload.create(documentId, name)).execute(),
        label = "Document Download Get"
    )
}
