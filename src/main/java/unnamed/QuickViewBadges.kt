package unnamed

/**
 * Which loading placeholders the quick view shows (QuickViewObserver mode 2): the author, follow,
 * narrator and rating placeholders, the publisher logo placeholder, and how many of the eight
 * description lines ([starCount]).
 */
data class QuickViewBadges(
    val showBadge1: Boolean,
    val showBadge2: Boolean,
    val showBadge3: Boolean,
    val showBadge4: Boolean,
    val showThumbnailBadge: Boolean,
    val starCount: Int,
)
