package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Progress
import unnamed.ApiException

/**
 * Sends one document's reading position (ApiRepositoryImpl.saveReadingProgress, the progress sync), written from
 * that caller: the answer's data, or ApiException when the request failed.
 */
class ReadingProgressSave(private val progress: Progress) {
    fun runBlocking(): Any {
        val result = ApiClient.post(ApiRequests.ReadingProgressUpdate.create(progress)).execute()
        if (!result.isSuccess) throw ApiException(result.failure)
        return result.data ?: Unit
    }
}
