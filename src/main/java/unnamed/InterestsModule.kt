package unnamed

/**
 * The interests carousel module of a content page (CardLayoutType.INTERESTS_CAROUSEL_LARGE), as
 * InterestsCarouselViewModel.setModule reads it: the module's title ([interests]) and subtitle
 * ([followedInterests]) texts, and its carousel entries, one Interest per card.
 */
class InterestsModule(
    @JvmField val interests: String?,
    @JvmField val followedInterests: String?,
    @JvmField val carouselItems: ArrayList<Interest?>,
    override val analyticsId: String?,
) : ModuleEntity {
    override val type: CardLayoutType
        get() = CardLayoutType.INTERESTS_CAROUSEL_LARGE
}
