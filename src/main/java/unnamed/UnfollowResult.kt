package unnamed

/**
 * Represents the status of an unfollow operation.
 * @param unfollowSucceeded whether the unfollow succeeded.
 * @param auxData additional data about the unfollow.
 * @param displayResult result to display.
 */
data class UnfollowResult(
    val unfollowSucceeded: Boolean,
    val auxData: Map<String, String>,
    val displayResult: ItemFactory2
)
