package unnamed

/**
 * A star rating with its caption (review_activity_star_text_0..5), as the review form shows it
 * above the rating bar; ErrorReporting.getStarRatingLabel builds it from a rating.
 */
data class StarLabel(val rating: Float, val description: String)
