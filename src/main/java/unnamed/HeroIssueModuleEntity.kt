package unnamed

/**
 * The private properties still take part in generated equality, hashCode and copy.
 */
data class HeroIssueModuleEntity(
    override val analyticsId: String?,
    private val document: Document2,
    private val isFollowed: StateSource,
    private val isSaved: StateSource
) : ModuleEntity {

    override val type = CardLayoutType.HERO_ISSUE_ITEM
}
