package unnamed

/**
 * The interest-grid module of a content page (CardLayoutType.INTEREST_GRID): one interest, shown with
 * its [title] and image. [isGroup] marks an interest group, which InterestGridViewModel draws with the
 * app's bundled group image instead of [imageUrl].
 */
data class InterestModule(
    override val analyticsId: String?,
    val title: String?,
    val isGroup: Boolean,
    val imageUrl: String?,
) : ModuleEntity {
    /**
     * Fixed per class. Declared in the body, so data class equals and copy ignore it.
     */
    override val type = CardLayoutType.INTEREST_GRID
}
