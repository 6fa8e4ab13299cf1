/*
 * Posts a new collection with its title, description and privacy flag, and returns what
 * impl.handleResult makes of the response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

class CreateCollection(private val title: String, private val description: String, private val isPrivate: Boolean, val impl: ApiRepositoryImpl) {
    suspend operator fun invoke(): Any? = ApiClient.post(ApiRequests.CreateCollection.create(title, description, isPrivate)).execute().let { impl.handleResult(it, "Create Collection Post") }
}
