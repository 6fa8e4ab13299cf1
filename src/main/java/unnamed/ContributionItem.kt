package unnamed

import com.solvirel.dataia.room.model.EditorialBlurb

/**
 * A contributor (user, author, publisher, publication...) as the search results and document
 * models carry it; UserMapper.toUserProfile builds it from the API's UserLegacy: the server [id],
 * names, the primary contribution type, whether it has a profile picture and the text shown
 * without one, the editorial blurb and the book / audiobook contribution counts.
 */
data class ContributionItem(
    val id: Int,
    val name: String?,
    val nameOrUsername: String?,
    val primaryContributionType: ContributionType,
    val hasProfileImage: Boolean,
    val profileImageText: String?,
    val editorialBlurb: EditorialBlurb?,
    val contributionCounts: ContributionCounts2?,
)
