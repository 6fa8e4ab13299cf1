/*
 * Sends a POST request that records a view of the promo with the given id, then passes the result
 * to handleResultWithLabel and drops what it returns.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class PromoViewedPostCall(
    private val promoId: Int,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() {
        val request = ApiRequests.PromoViewed.build(promoId)
        val result = ApiClient.post(request).execute()
        ApiRepositoryImpl.handleResultWithLabel(repository, result, "Promo Viewed Post")
    }
}
