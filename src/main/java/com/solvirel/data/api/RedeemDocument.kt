/*
 * Redeems a document with a POST; the handleResult label includes the document id, so each
 * redemption is labelled with its own document.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class RedeemDocument(
    private val documentId: Int,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() = repository.handleResult(
        result = ApiClient.post(ApiRequests.Redeem.create(documentId)).execute(),
        label = "Redeem document $documentId"
    )
}
