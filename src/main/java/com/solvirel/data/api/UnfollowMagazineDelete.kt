/*
 * Unfollows a magazine: the parsed id and value go in a DELETE built from the same Follow request
 * as the follow POST, and the handled result is discarded.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class UnfollowMagazineDelete(
    private val magazineId: String,
    private val value: Int,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() {
        repository.handleResult(
            result = ApiClient.delete(ApiRequests.Follow.create(ApiRequests.Follow.parse(magazineId), value)).execute(),
            label = "Unfollow Magazine Delete"
        )
    }
}
