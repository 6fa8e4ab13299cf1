package unnamed

/**
 * The kind of followed item an unfollow confirmation is about. The destination
 * (IntentNavDestination.UnfollowConfirmationDialog) passes it by constant name under
 * "followed_item_type"; UnfollowConfirmationDialogPresenter finds the constant with that exact name
 * and picks its title and body from it.
 */
enum class FollowedItemType {
    PODCAST,
    PUBLICATION,
}
