/*
 * Gets all discover interests for the given params and returns what impl.handleResult makes of the
 * response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.DiscoverInterestsParams

class DiscoverAllInterestsGet(private val params: DiscoverInterestsParams, val impl: ApiRepositoryImpl) {
    suspend operator fun invoke(): Any? = ApiClient.get(ApiRequests.DiscoverAllInterests.create(params)).execute().let { impl.handleResult(it, "Discover All Interests Get") }
}
