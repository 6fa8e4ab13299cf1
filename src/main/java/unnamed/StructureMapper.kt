package unnamed

/**
 * Maps the search form's structure (SearchRepository.loadSearchConfig, sanitized by
 * SubscriptionHelpers.sanitizeSections) to the search screen's overview pager: one results tab per
 * content type group, in the groups' order (SearchPagerAdapter titles each page by its group's display
 * name and hands the page the group's content type).
 */
object StructureMapper {
    @JvmStatic
    fun toOverview(structure: SearchStructure): SearchPagerModel =
        SearchPagerModel(ArrayList<Any?>(structure.contentTypeGroups))
}
