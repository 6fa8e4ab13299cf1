package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.ApiResult

class FetchRequest(private val request: ApiRequests.GetRequest) {
    /**
     * Returns the raw ApiResult without handleResult, so callers must handle errors themselves.
     */
    suspend operator fun invoke(): ApiResult = ApiClient.get(request).execute()
}
