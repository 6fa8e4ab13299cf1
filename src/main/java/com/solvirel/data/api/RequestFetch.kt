package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.ApiResult

class RequestFetch(private val request: ApiRequests.Request) {

    /**
     * Returns the raw result; no repository handles it here.
     */
    fun fetch() : ApiResult {
        return ApiClient.get(request).execute()
    }
}
