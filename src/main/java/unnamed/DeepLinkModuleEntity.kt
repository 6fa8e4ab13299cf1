package unnamed

/**
 * A deep-link module of a content page ("deep_link"): a call-to-action button whose label is
 * [title] and which opens [link]. The module is shown only when both are non-blank
 * (ContentTypeFilter kind 1).
 */
data class DeepLinkModuleEntity(
    override val analyticsId: String?,
    @JvmField val title: String,
    @JvmField val link: String,
) : ModuleEntity {
    override val type: CardLayoutType
        get() = CardLayoutType.DEEP_LINK
}
