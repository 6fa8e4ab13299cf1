package unnamed

import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.dataia.room.model.EditorialBlurb
import com.solvirel.dataia.room.model.User

/**
 * The stored form of a legacy user. Counts the legacy model does not carry (followers, reads and
 * so on) keep the room model's defaults; the row id is left for the database to assign.
 */
fun UserLegacy.toRoomModel(): User =
    User(
        about = about,
        collectionsCount = collectionsCount,
        createdAt = createdAt,
        currentUserIsFollowing = currentUserIsFollowing,
        firstDocColor = firstDocColor,
        firstDocId = firstDocId,
        hasProfileImage = hasProfileImage,
        isVerified = isVerified,
        name = name,
        primaryContributionType = primaryContributionType,
        contributionCounts = contributionCounts?.let {
            com.solvirel.dataia.room.model.ContributionCounts(it.booksAuthored, it.audiobooksAuthored)
        },
        profileImageColor = profileImageColor,
        profileImageText = profileImageText,
        publishedCount = publishedCount,
        serverId = serverId,
        updatedAt = updatedAt,
        username = username,
        editorialBlurb = editorialBlurb?.let {
            EditorialBlurb(
                title = it.title,
                description = it.description,
                header = it.header,
                footer = it.footer
            )
        },
    )

/**
 * The legacy form of a stored user. Null numbers and flags become 0 and false; analyticsId and
 * defaultBackgroundColor are not stored, so they stay null.
 */
fun User.toUserLegacy(): UserLegacy =
    UserLegacy(
        about = about,
        collectionsCount = collectionsCount ?: 0,
        createdAt = createdAt ?: 0,
        currentUserIsFollowing = currentUserIsFollowing ?: false,
        editorialBlurb = editorialBlurb?.let {
            EditorialBlurb2(
                title = it.title,
                description = it.description,
                header = it.header,
                footer = it.footer
            )
        },
        firstDocColor = firstDocColor,
        firstDocId = firstDocId,
        hasProfileImage = hasProfileImage ?: false,
        serverId = serverId ?: 0,
        isVerified = isVerified,
        name = name,
        primaryContributionType = primaryContributionType,
        contributionCounts = contributionCounts?.let {
            com.solvirel.api.models.ContributionCounts(it.booksAuthored, it.audiobooksAuthored)
        },
        profileImageColor = profileImageColor,
        profileImageText = profileImageText,
        publishedCount = publishedCount ?: 0,
        updatedAt = updatedAt ?: 0,
        username = username,
    )
