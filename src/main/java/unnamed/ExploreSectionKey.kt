package unnamed

/**
 * The request of one explore page (CaseToViewExplorePage, ViewLoader kind 3): the explore key the
 * page is asked under, the selected thema ids it is filtered by, and the page number (the first is
 * 1; page 1 starts a fresh module list). The shape ViewLoader reads; its two writers,
 * DispatchingThunk kind 27 (the first page, was ExplorePageParams(key, items, page)) and
 * runExploreEvent case 0 (the next page, was (identifier, themas, index)), build it by these names.
 */
data class ExploreSectionKey(
    val query: String,
    val filters: List<Int>,
    val page: Int,
)
