/*
 * Requests an EPUB access token for one document with a GET request. The nullable token goes
 * straight to the request builder.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/**
 * Gets an EPUB access token
 *
 * @param[id] document id
 */
class EpubAccessTokenGet(private val id: Int, private val token: String?, private val repository: ApiRepositoryImpl) {
    suspend operator fun invoke() =
        repository.handleResult(ApiClient.get(ApiRequests.EpubAccessToken.create(id, token)).execute(), "Epub Access Token Get")
}
