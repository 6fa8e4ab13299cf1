package unnamed

/**
 * The search overview's empty-result module (CLIENT_SEARCH_OVERVIEW_RESULT_EMPTY): [result] is the
 * query that found nothing, which the row's "no results" title names (SearchOverviewViewModel).
 */
class SearchOverviewModule(
    override val analyticsId: String?,
    @JvmField val result: String?,
) : ModuleEntity {
    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_OVERVIEW_RESULT_EMPTY
}
