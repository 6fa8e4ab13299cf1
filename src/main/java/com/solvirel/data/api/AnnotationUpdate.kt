/*
 * Sends one annotation to the server as a PUT request and returns the annotation that handleResult
 * produces from the response.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.dataia.room.model.Annotation

/**
 * Update existing annotation
 *
 * @param[annotation] annotation to be updated
 */
class AnnotationUpdate(private val annotation: Annotation, private val repository: ApiRepositoryImpl) {
    suspend operator fun invoke(): Annotation {
        // The returned annotation is a copy with dirty set to 0.
        return repository.handleResult(ApiClient.put(ApiRequests.AnnotationUpdate.create(annotation)).execute(), "Annotation Update").copy(dirty = 0)
    }
}
