/*
 * Fetches the article modules of one publication with a GET request. The includeAll flag and the
 * publication id go to the request builder, and invoke returns whatever handleResult yields.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/**
 * Gets article modules for a publication
 *
 * @param[publicationId] publication id
 */
class ArticleModulesForPublicationGet(
    private val includeAll: Boolean,
    private val publicationId: Int,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() =
        repository.handleResult(ApiClient.get(ApiRequests.ArticleModulesForPublication.create(includeAll, publicationId)).execute(), "Article Modules For Publication Get")
}
