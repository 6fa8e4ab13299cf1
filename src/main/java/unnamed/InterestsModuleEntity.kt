package unnamed

/**
 * The follow-magazines screen's category filter module ("client_follow_magazines_filter"): the
 * interests the magazines can be filtered by, one category pill each (CategoryFilterViewModel).
 */
data class InterestsModuleEntity(
    override val analyticsId: String?,
    val interests: List<Interest3>,
) : ModuleEntity {
    override val type: CardLayoutType
        get() = CardLayoutType.CLIENT_FOLLOW_MAGAZINES_FILTER
}
