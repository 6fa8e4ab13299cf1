/*
 * Runs any prepared GET request and returns its raw ApiResult without passing it through
 * handleResult.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.ApiResult

class FetchRequest<T>(private val request: ApiRequests.Request<T>) {
    suspend operator fun invoke(): ApiResult<T> = ApiClient.get(request).execute()
}
