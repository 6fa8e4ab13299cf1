package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/**
 * Gets an audiobook token
 *
 * @param[audiobookId] audiobook id
 * @param[format] format
 * @param[token] token
 */
class AudiobookTokenGet(
    private val audiobookId: Int,
    private val format: String,
    private val token: String,
    private val repository: ApiRepositoryImpl
) {
    /**
     * audiobookId, format and token are passed in that order; any String is accepted for format.
     */
    suspend operator fun invoke() =
        repository.handleResult(ApiClient.get(ApiRequests.AudiobookToken.create(audiobookId, format, token)).execute(), "Audiobook Token Get")
}
