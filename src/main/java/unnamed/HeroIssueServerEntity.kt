package unnamed

data class HeroIssueServerEntity(
    override val analyticsId: String?,
    val document: Document2
) : ModuleEntity {

    /**
     * type is always UNKNOWN. toString prints HeroIssueServerModuleEntity.
     */
    override val type: CardLayoutType = CardLayoutType.UNKNOWN

    override fun toString(): String = "HeroIssueServerModuleEntity(analyticsId=$analyticsId, document=$document)"
}
