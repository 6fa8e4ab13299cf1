/*
 * Immutable value holding one thumbs-up label string, compared by content.
 */
package unnamed

data class PercentageThumbsUpRatingModel(
    val thumbsUpLabel: String
)
