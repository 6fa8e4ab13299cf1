/*
 * Review that carries a rating and action alongside free review text.
 */
package unnamed

data class ReviewWithRatingAndText(
        override val rating: Float,
        override val reviewAction: ReviewTextAction,
        val reviewText: String
) : ReviewBase(17)
