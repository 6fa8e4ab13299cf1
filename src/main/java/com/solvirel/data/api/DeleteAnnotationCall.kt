/*
 * Sends a DELETE request built from one Annotation and passes the result to handleResultWithLabel
 * with the repository. Because invoke returns Unit, the value of that call is discarded.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.dataia.room.model.Annotation

internal class DeleteAnnotationCall(
    private val annotation: Annotation,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() {
        val request = ApiRequests.DeleteAnnotation.build(annotation)
        val result = ApiClient.delete(request).execute()
        ApiRepositoryImpl.handleResultWithLabel(repository, result, "Annotation Delete")
    }
}
