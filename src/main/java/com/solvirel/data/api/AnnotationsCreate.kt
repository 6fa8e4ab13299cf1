/*
 * Posts an annotation and returns the server's Annotation, as parsed by impl.handleResult, with
 * position_mp3 set to 0.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.dataia.room.model.Annotation

class AnnotationsCreate(private val annotation: Annotation, val impl: ApiRepositoryImpl) {
    /**
     * A null document_id is sent as 0.
     */
    suspend operator fun invoke(): Annotation = ApiClient.post(ApiRequests.AnnotationsCreate.create(annotation.document_id ?: 0, annotation)).execute().let { impl.handleResult<Annotation>(it, "Annotations Create") }.copy(position_mp3 = 0)
}
