/*
 * Fetches the documents related to one document with a GET; run hands the response to
 * handleResult, and that value becomes invoke's result.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class RelatedDocumentsGet(
    private val documentId: Int,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() = ApiClient.get(ApiRequests.RelatedDocuments.create(documentId)).execute().run {
        return@run repository.handleResult(
            result = this, label = "Related Documents get"
        )
    }
}
