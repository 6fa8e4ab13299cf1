package unnamed

/**
 * The search results' interests module ("client_search_result_interests"): an optional [header]
 * above the carousel and the matched [interests], one chip each (SearchInterestsViewModel.setModule).
 */
class SearchInterestsEntity(
    override val analyticsId: String?,
    @JvmField val header: String?,
    @JvmField val interests: ArrayList<SearchInterest>,
) : ModuleEntity {
    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_INTERESTS
}

/**
 * One interest matched by a search: its server [id], [title] and [shortTitle], and the
 * [analyticsId] it is reported under; [name] (its title) is what the chip shows, and a tap opens
 * the interest's page (FlowActionContinuation 28).
 */
class SearchInterest(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val shortTitle: String,
    @JvmField val analyticsId: String?,
) {
    @JvmField
    val name: String = title
}
