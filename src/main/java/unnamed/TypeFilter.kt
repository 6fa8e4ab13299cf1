package unnamed

/**
 * One module filter of ModuleTypeFilter for the server card types that ContentTypeFilter does not
 * cover. Which card type each kind handles is not written down in the tree: the kinds are taken,
 * like ContentTypeFilter's (Article .. Unknown), in the alphabetical order of the module classes
 * the tree has for these types:
 * 0 CONVERSATIONAL_RECOMMENDATION (ConversationalRecommendationModuleEntity),
 * 1 HERO_ISSUE_ITEM (HeroIssueModuleEntity), 2 INTEREST_GRID (InterestModule),
 * 3 INTEREST_SECTION_HEADER_VARIANT_SECTION (VariantSection2),
 * 4 INTEREST_SECTION_HEADER_VARIANT_SUBSECTION (VariantSubsection),
 * 5 INTEREST_VIEW_ALL (InterestViewAllModuleEntity), 6 and any other THEMAS_CAROUSEL_LARGE
 * (ThemasCarouselEntity). A module matches when it is of its kind's module class.
 */
class TypeFilter(val kind: Int) : ModuleFilter {

    override val type: CardLayoutType = when (kind) {
        0 -> CardLayoutType.CONVERSATIONAL_RECOMMENDATION
        1 -> CardLayoutType.HERO_ISSUE_ITEM
        2 -> CardLayoutType.INTEREST_GRID
        3 -> CardLayoutType.INTEREST_SECTION_HEADER_VARIANT_SECTION
        4 -> CardLayoutType.INTEREST_SECTION_HEADER_VARIANT_SUBSECTION
        5 -> CardLayoutType.INTEREST_VIEW_ALL
        else -> CardLayoutType.THEMAS_CAROUSEL_LARGE
    }

    override fun matches(moduleEntity: ModuleEntity): Boolean = when (kind) {
        0 -> moduleEntity is ConversationalRecommendationModuleEntity
        1 -> moduleEntity is HeroIssueModuleEntity
        2 -> moduleEntity is InterestModule
        3 -> moduleEntity is VariantSection2
        4 -> moduleEntity is VariantSubsection
        5 -> moduleEntity is InterestViewAllModuleEntity
        else -> moduleEntity is ThemasCarouselEntity
    }
}
