/*
 * Fetches one document's annotations with a GET request, passes the response to the repository's
 * handleResult and returns the result as a list.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.dataia.room.model.Annotation

internal class AnnotationsGet(
    private val documentId: Int,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke(): List<Annotation> {
        val apiResult = ApiClient.get(ApiRequests.Annotations.create(documentId)).execute()
        // The handleResult value is cast to an Annotation array before the copies are made.
        val annotations = repository.handleResult(
            result = apiResult, label = "Annotations Get"
        ) as Array<Annotation>
        // Every annotation comes back with dirty set to 0, whatever the response held.
        return annotations.asList().map { it.copy(dirty = 0) }
    }
}
