package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class ApiRequest(
    private val request: ApiRequests.Query
) {
    /**
     * Returns the raw result; no handleResult step or label is applied here.
     */
    suspend operator fun invoke() = ApiClient.get(request).execute()
}
