/*
 * Pairs a follow id and title with the followed item's type.
 */
package unnamed

data class FollowDocument(
    val followId: Int,
    val title: String,
    val followItemType: FollowItemType
)
