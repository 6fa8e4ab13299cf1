/*
 * Builds a discover-overview create request from the enabled flag and sends it as a GET. It
 * returns whatever handleResultWithLabel yields for the repository under the "Discover Overview
 * Create" label.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class CreateDiscoverOverviewCall(private val enabled: Boolean, private val repository: ApiRepositoryImpl) {

    suspend operator fun invoke(): Any? {
        val request = ApiRequests.DiscoverOverviewCreate.build(enabled)
        val result = ApiClient.get(request).execute()
        return ApiRepositoryImpl.handleResultWithLabel(repository, result, "Discover Overview Create")
    }
}
