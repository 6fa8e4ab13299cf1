/*
 * Posts a Play Billing purchase, passing the product id, purchase token, order id, currency, price
 * in micros and signature in that order, and returns what impl.handleResult makes of the response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

class SubscribeGooglePlayBilling(private val productId: String, private val purchaseToken: String, private val orderId: String, private val currencyCode: String, private val priceMicros: Long, private val signature: String, val impl: ApiRepositoryImpl) {
    suspend operator fun invoke(): Any? = ApiClient.post(ApiRequests.SubscribeGooglePlayBilling.create(productId, purchaseToken, orderId, currencyCode, priceMicros, signature)).execute().let { impl.handleResult(it, "Subscribe via Google Play Billing") }
}
