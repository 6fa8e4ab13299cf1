package unnamed

/**
 * The search overview's header module (CLIENT_SEARCH_OVERVIEW_HEADER): the [content] searched for,
 * whose query SearchOverviewModel shows in the results header.
 */
class SearchOverviewEntity(
    override val analyticsId: String?,
    @JvmField val content: SearchOverviewContent,
) : ModuleEntity {
    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_OVERVIEW_HEADER
}

/** What a search overview was run for: the [query] as typed. */
class SearchOverviewContent(@JvmField val query: String)
