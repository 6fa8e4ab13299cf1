/*
 * Fetches the modules of one article by its id with a GET request and returns the value
 * handleResult produces from the response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/**
 * Gets article modules
 *
 * @param[articleId] article id
 */
class ArticleModulesGet(private val articleId: Int, private val repository: ApiRepositoryImpl) {
    suspend operator fun invoke() =
        repository.handleResult(ApiClient.get(ApiRequests.ArticleModules.create(articleId)).execute(), "Article Modules Get")
}
