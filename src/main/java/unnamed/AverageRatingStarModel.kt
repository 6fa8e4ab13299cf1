/*
 * Holds an average rating as a number together with its display label.
 */
package unnamed

internal data class AverageRatingStarModel(
    val averageRating: Float,
    val averageRatingLabel: String
)
