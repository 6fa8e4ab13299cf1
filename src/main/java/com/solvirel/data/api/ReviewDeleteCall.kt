/*
 * Sends a DELETE for one review request and returns the raw result, without passing it to
 * handleResult.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class ReviewDeleteCall(
    private val request: ApiRequests.DocumentReview
) {
    suspend operator fun invoke() = ApiClient.delete(request).execute()
}
