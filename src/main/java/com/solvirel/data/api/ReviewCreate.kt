/*
 * Sends a review as a bare rating when it has no text, and as a full review otherwise. The rating
 * path returns the input review unchanged, while the text path returns the ReviewLegacy reply
 * mapped by toReviewModel.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.legacy.ReviewLegacy
import com.solvirel.dataia.room.model.Review
import kotlinx.coroutines.withContext
import mappers.toReviewModel

class ReviewCreate(val review: Review, val impl: ApiRepositoryImpl) {
    suspend operator fun invoke(): Any {
        val reviewText = review.reviewText
        return if (reviewText.isNullOrEmpty()) {
            // Without text only the rating is sent
            ApiClient.post(ApiRequests.RatingCreate.create(review.document_id ?: 0, review.rating ?: 0, false)).execute().let { impl.handleResult(it, "Rating Create") }
            review
        } else {
            val request = ApiRequests.ReviewCreate.create(review.document_id ?: 0, review.rating ?: 0, review.reviewText)
            val result = withContext(impl.dispatcher) {
                ApiClient.post(request).execute()
            }
            val legacy: ReviewLegacy = impl.handleResult(result, "Review Create")
            legacy.toReviewModel()
        }
    }
}
