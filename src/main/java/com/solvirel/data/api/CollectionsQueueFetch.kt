/*
 * Runs a blocking GET of the collections queue for a given id.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

class CollectionsQueueFetch(private val id: Int,
                            private val repository: ApiRepositoryImpl) {

    /**
     * The return type is that of handleResultWithLabel.
     */
    fun fetch() =
        ApiClient.get(ApiRequests.CollectionsQueue.create(id)).execute()
            .let { repository.handleResultWithLabel(it, "Get Collections Queue") }
}
