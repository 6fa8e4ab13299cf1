/*
 * Sends a PUT for the given signup document id, and the label handed to impl.handleResult includes
 * that id.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

class UpdateSignupDocument(private val id: Int, val impl: ApiRepositoryImpl) {
    suspend operator fun invoke(): Any? = ApiClient.put(ApiRequests.UpdateSignupDocument.create(id)).execute().let { impl.handleResult(it, "Update Signup Document: $id") }
}
