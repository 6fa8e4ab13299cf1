/*
 * Creates a collection on the server by sending the given collection in a POST request.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.dataia.api.model.CollectionApi

/**
 * Create new collection
 *
 * @param[collection] collection to create
 */
class CreateCollectionPost(private val collection: CollectionApi, private val repository: ApiRepositoryImpl) {
    suspend operator fun invoke() {
        // The value from handleResult is discarded, so invoke returns Unit and callers get no
        // collection back.
        repository.handleResult(ApiClient.post(ApiRequests.CollectionCreate.create(collection)).execute(), "Create Collection Post")
    }
}
