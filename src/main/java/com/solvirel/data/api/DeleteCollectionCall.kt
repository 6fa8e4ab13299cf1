/*
 * Sends a DELETE request for a single collection id and passes the result to handleResultWithLabel
 * with the repository. The value that call returns is dropped.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class DeleteCollectionCall(private val collectionId: Int, private val repository: ApiRepositoryImpl) {

    suspend operator fun invoke() {
        val request = ApiRequests.DeleteCollection.build(collectionId)
        val result = ApiClient.delete(request).execute()
        ApiRepositoryImpl.handleResultWithLabel(repository, result, "Collection Delete")
    }
}
