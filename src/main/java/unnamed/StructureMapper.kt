package unnamed

/**
 * Maps the search form's structure (SearchRepository.loadSearchConfig, sanitized by
 * SubscriptionHelpers.sanitizeSections) to the search screen's overview pager: one results tab per
 * content type group, in the groups' order, titled by the group's display name (SearchPagerAdapter
 * titles each page by its tab).
 */
object StructureMapper {
    @JvmStatic
    fun toOverview(structure: SearchStructure): SearchPagerModel =
        SearchPagerModel(ArrayList<Any?>(structure.contentTypeGroups.map { it.displayName }))
}
