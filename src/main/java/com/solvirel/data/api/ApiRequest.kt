/*
 * Runs a GET for the given request and returns the raw result, without passing it to handleResult.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class ApiRequest<T>(
    private val request: ApiRequests.Request<T>
) {
    suspend operator fun invoke() = ApiClient.get(request).execute()
}
