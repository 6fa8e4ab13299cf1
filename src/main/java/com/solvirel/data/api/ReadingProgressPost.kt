package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Progress

/**
 * Save reading progress for document
 *
 * @param[readingProgress] reading progress to save
 */
class ReadingProgressPost(private val readingProgress: Progress, private val repository: ApiRepositoryImpl) {
    /**
     * Unlike UpdateRecentTitlesPost, this returns the value from handleResult to the caller
     * instead of discarding it.
     */
    suspend operator fun invoke() =
        repository.handleResult(ApiClient.post(ApiRequests.ReadingProgressUpdate.create(readingProgress)).execute(), "Reading Progress Post")
}
