package unnamed

/** Outcome of showing the manage-subscription drawer. */
enum class ShowManageSubscriptionDrawerResult {
    Success,
    Failure,
}
