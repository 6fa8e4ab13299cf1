package unnamed

/** An item to unfollow (CaseToUnfollowItem): its id, the view it was unfollowed from, and whether the user confirmed it. */
data class UnfollowRequest(val itemId: Int, val source: ViewSource, val confirmed: Boolean)
