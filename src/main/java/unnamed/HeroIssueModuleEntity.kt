package unnamed

import com.solvirel.api.models.Document

/**
 * The private properties still take part in generated equality, hashCode and copy.
 */
data class HeroIssueModuleEntity(
    override val analyticsId: String?,
    private val document: Document,
    private val isFollowed: StateSource,
    private val isSaved: StateSource
) : ModuleEntity {

    override val type = CardLayoutType.HERO_ISSUE_ITEM
}
