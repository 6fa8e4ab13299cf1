/*
 * Sends one DELETE request for the recent-title ids and passes the result to handleResultWithLabel
 * with the repository. The IntArray goes to build whole, without spreading.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

internal class DeleteRecentTitlesCall(
    private val documentIds: IntArray,
    private val repository: ApiRepositoryImpl
) {

    suspend operator fun invoke() {
        val request = ApiRequests.DeleteRecentTitles.build(documentIds)
        val result = ApiClient.delete(request).execute()
        ApiRepositoryImpl.handleResultWithLabel(repository, result, "Recent Titles Delete")
    }
}
