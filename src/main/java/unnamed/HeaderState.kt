package unnamed

/**
 * What a UserThumbnailView shows for a contributor (SearchResultUserProfileModuleViewModel builds
 * it from the search result's ContributionItem): the profile picture [imageSource] (the
 * contributor's server id) when [hasImage]; without one, a placeholder picture for a user
 * ([showPlaceholder]) or else the [initials] text (the profile image text) on a tinted background.
 * The order is the builder's: is-a-user, has-profile-image (null as false), display text, id.
 */
data class HeaderState(
    val showPlaceholder: Boolean,
    val hasImage: Boolean,
    val initials: String?,
    val imageSource: Int,
)
