/*
 * Gets the user's documents of one type, paged by offset and limit, and returns what
 * impl.handleResult makes of the response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

class UserDocumentsGet(private val documentType: String, private val offset: Int, private val limit: Int, val impl: ApiRepositoryImpl) {
    suspend operator fun invoke(): Any? = ApiClient.get(ApiRequests.UserDocuments.create(documentType, offset, limit)).execute().let { impl.handleResult(it, "User Documents Get") }
}
