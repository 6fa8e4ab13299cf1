/*
 * Runs a blocking GET of the user annotations for a given id.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

class UserAnnotationsFetch(private val id: Int,
                           private val repository: ApiRepositoryImpl) {

    /**
     * The return type is that of handleResultWithLabel.
     */
    fun fetch() =
        ApiClient.get(ApiRequests.UserAnnotations.create(id)).execute()
            .let { repository.handleResultWithLabel(it, "User Annotations Get") }
}
