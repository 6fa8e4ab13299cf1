/*
 * Fetches one page of conversational recommendations for a query and returns impl.handleResult's
 * output.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

class ConversationalRecommendationsGet(private val list: List<Int>, private val page: Int, private val query: String, val impl: ApiRepositoryImpl) {
    /**
     * Only the first id in list is sent; an empty list makes first() throw.
     */
    suspend operator fun invoke(): Any? = ApiClient.get(ApiRequests.ConversationalRecommendations.create(list.first(), page, query)).execute().let { impl.handleResult(it, "Conversational Recommendations get") }
}
