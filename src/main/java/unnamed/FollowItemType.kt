package unnamed

/**
 * What a followed item is: a magazine publisher, a podcast, or neither. FollowDocument carries it
 * beside the followed id and title.
 */
enum class FollowItemType {
    MAGAZINES,
    PODCASTS,
    UNKNOWN
}
