package unnamed

/**
 * A hero content module of a content page ("hero_content"): a large header card with [title]. The
 * module is shown only when the title is non-blank (ContentTypeFilter kind 4).
 */
data class HeroContentModuleEntity(
    override val analyticsId: String?,
    @JvmField val title: String,
) : ModuleEntity {
    override val type: CardLayoutType
        get() = CardLayoutType.HERO_CONTENT
}
