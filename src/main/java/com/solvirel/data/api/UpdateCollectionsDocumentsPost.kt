/*
 * Sends one POST request carrying a collection id and an array of document ids, then passes the
 * response to handleResult.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/**
 * Update collections documents
 *
 * @param[collectionId] collection id
 * @param[documentIds] document ids
 */
class UpdateCollectionsDocumentsPost(
    private val collectionId: Int,
    private val documentIds: IntArray,
    private val repository: ApiRepositoryImpl
) {

    suspend operator fun invoke() {
        // The result of handleResult is dropped, so invoke returns Unit.
        repository.handleResult(ApiClient.post(ApiRequests.CollectionsDocumentsUpdate.create(collectionId, documentIds)).execute(), "Update Collections Documents Post")
    }
}
