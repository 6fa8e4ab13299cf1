package mappers

import com.solvirel.api.models.legacy.ReviewLegacy
import com.solvirel.dataia.room.model.Review

/** The stored form of a review the API answered with (ReviewCreate): ids, document, rating, text and vote counts. */
fun ReviewLegacy.toReviewModel(): Review = Review(
    _id = localId,
    document_id = documentId,
    rating = rating,
    reviewText = reviewText,
    serverId = serverId,
    positiveVoteCount = positiveVoteCount,
    negativeVoteCount = negativeVoteCount,
)
