package unnamed

import com.solvirel.api.models.legacy.ContributionLegacy
import com.solvirel.dataia.room.model.Contribution

/**
 * The legacy form of a stored contribution. Null ids become 0; the user is attached by the
 * caller (DocumentRepository reads it with the contribution), and analyticsId and documentTitle
 * are not stored, so they stay null.
 */
fun Contribution.toContributionLegacy(): ContributionLegacy =
    ContributionLegacy(
        contributionType = contributionType,
        documentId = documentId ?: 0,
        serverId = serverId ?: 0,
        userId = userId ?: 0
    )
