/*
 * Posts all the given document ids in one request and returns whatever impl.handleResult makes of
 * the response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

class AddDocsToLibrary(private val ids: IntArray, val impl: ApiRepositoryImpl) {
    suspend operator fun invoke(): Any? = ApiClient.post(ApiRequests.AddDocsToLibrary.create(*ids)).execute().let { impl.handleResult(it, "Add Docs To Library Post") }
}
