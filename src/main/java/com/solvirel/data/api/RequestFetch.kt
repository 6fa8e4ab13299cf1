/*
 * Executes any typed request as a blocking GET and returns the ApiResult without further handling.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.ApiResult

class RequestFetch<T>(private val request: ApiRequests.Request<T>) {

    fun fetch() : ApiResult<T> {
        return ApiClient.get(request).execute()
    }
}
