/*
 * Sends a POST request that records a click on the promo with the given id, then passes the result
 * to handleResultWithLabel and ignores what it returns.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class PromoClickedPostCall(
    private val promoId: Int,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() {
        val request = ApiRequests.PromoClicked.build(promoId)
        val result = ApiClient.post(request).execute()
        ApiRepositoryImpl.handleResultWithLabel(repository, result, "Promo Clicked Post")
    }
}
