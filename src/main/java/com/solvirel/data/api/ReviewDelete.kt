/*
 * Removes a review from the server with one of two requests: a rating delete by document id or a
 * review delete by server id; neither handled result is returned.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.dataia.room.model.Review
import kotlinx.coroutines.withContext

internal class ReviewDelete(
    private val review: Review,
    private val repository: ApiRepositoryImpl
) {
    suspend operator fun invoke() {
        // Without review text only the rating is deleted
        if (review.reviewText.isNullOrEmpty()) {
            // A null document_id is sent as 0.
            repository.handleResult(
                result = ApiClient.delete(ApiRequests.Rating.create(review.document_id ?: 0)).execute(),
                label = "Rating Delete"
            )
            return
        }
        // A review with text needs a positive server id; a null or non-positive one throws before
        // any request is sent.
        if ((review.serverId ?: 0) <= 0) {
            throw IllegalArgumentException("Trying to delete a review without a server id for document ${review.document_id}")
        }

        val request = ApiRequests.DocumentReview.create(review.serverId ?: 0)
        // Only the network call runs on the repository's dispatcher; handleResult then runs back
        // in the caller's context.
        val apiResult = withContext(repository.dispatcher) {
            ReviewDeleteCall(request).invoke()
        }

        repository.handleResult(result = apiResult, label = "Review Delete")
    }
}
