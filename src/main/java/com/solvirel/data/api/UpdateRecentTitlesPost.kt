package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/**
 * Update recent titles for user
 *
 * @param[id] document id
 */
class UpdateRecentTitlesPost(private val id: Int, private val repository: ApiRepositoryImpl) {
    suspend operator fun invoke() {
        // handleResult's value is discarded, so invoke returns Unit; only the id reaches the
        // request.
        repository.handleResult(ApiClient.post(ApiRequests.RecentTitlesUpdate.create(id)).execute(), "Update Recent Titles Post")
    }
}
