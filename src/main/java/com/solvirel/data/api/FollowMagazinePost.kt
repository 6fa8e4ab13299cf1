/*
 * Follows a magazine: the string id is parsed by ApiRequests.Follow.parse and sent with value in a
 * POST, and the handled result is discarded, so invoke returns Unit.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class FollowMagazinePost(
    private val magazineId: String,
    private val value: Int,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() {
        repository.handleResult(
            result = ApiClient.post(ApiRequests.Follow.create(ApiRequests.Follow.parse(magazineId), value)).execute(),
            label = "Follow Magazine Post"
        )
    }
}
