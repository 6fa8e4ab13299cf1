/*
 * Builds a share-quote request from the quote text, page number and source, sends it as a POST,
 * and returns the value of handleResultWithLabel for the repository under the "Create share quote"
 * label.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class CreateShareQuoteCall(
    private val quote: String,
    private val pageNumber: Int,
    private val source: String,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke(): Any? {
        val request = ApiRequests.CreateShareQuote.build(quote, pageNumber, source)
        val result = ApiClient.post(request).execute()
        return ApiRepositoryImpl.handleResultWithLabel(repository, result, "Create share quote")
    }
}
