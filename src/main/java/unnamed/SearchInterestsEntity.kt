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

/** One interest matched by a search: its display [name]. */
class SearchInterest(@JvmField val name: String)
