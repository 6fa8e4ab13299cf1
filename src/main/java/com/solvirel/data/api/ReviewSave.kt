/*
 * Sends a review to the server with a blocking call, choosing the request by whether the review
 * has text, then returns the same Review object.
 */
package com.solvirel.data.api

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.dataia.room.model.Review

class ReviewSave(private val review: Review,
                 private val repository: ApiRepositoryImpl) {

    fun fetch(): Review {
        // A review with text is sent as an update; otherwise only the rating is created.
        if(!review.reviewText.isNullOrEmpty()) {
            // A null document id or rating is sent as 0.
            ApiClient.put(
                    ApiRequests.ReviewUpdate.create(review.document_id
                            ?: 0, review.rating ?: 0, review.reviewText))
                    .execute()
                    .let { repository.handleResultWithLabel(it, "Review Update") }

        } else {
            ApiClient.post(ApiRequests.RatingCreate.create(review.document_id ?: 0,
                    review.rating ?: 0,
            false))
                    .execute()
                    .let { repository.handleResultWithLabel(it, "Rating Create") }

        }
        // The handled result is not used, so the caller receives the object that was passed in.
        return review
    }
}
