package unnamed

import kotlinx.coroutines.flow.Flow

/*
 * Search result modules SearchResultsLoader builds that no other file holds: a bundle hit, an
 * author hit, a section header and the spinner shown while the next page loads. (A document hit is
 * the first commit's SearchResultDocumentModuleEntity.)
 */

/** A bundle hit: the bundle's document and what it holds ([bundleInfo]). */
data class BundleResultEntity(
    override val analyticsId: String?,
    val content: AccountInfo,
    val isSaved: Flow<Boolean>,
    val bundleInfo: Any?,
    override val searchSessionId: String,
    override val modulePosition: Int?,
    override val moduleAnalyticsId: String?,
) : ModuleEntity2 {
    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_COLLECTION
}

/** An author hit (the top result of an author search). */
data class AuthorResultEntity(
    override val analyticsId: String?,
    override val user: ContributionItem,
    override val searchSessionId: String,
    override val moduleAnalyticsId: String?,
    override val modulePosition: Int = 0,
) : ContributorHeaderArgs() {
    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_AUTHOR_PROFILE
}

/** A section's title and the content type (its api value) the section holds. */
data class SectionInfo(val title: String, val contentType: String)

/**
 * The header of a section of search results: a section header (SearchModuleFactory's, whose
 * StatefulViewModel shows the section's title), reported under its layout's name.
 */
data class SectionHeaderEntity(val section: SectionInfo, override val searchSessionId: String) : InterestSectionHeader(), ModuleEntity2 {
    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_SECTION_HEADER
    override val analyticsModuleType: String = type.wireName
    override val analyticsId: String? = null
    override val modulePosition: Int? = null
    override val moduleAnalyticsId: String? = null
}

/** The spinner at the end of the results while the next page loads. */
object LoadingMoreItem : ModuleEntity {
    override val analyticsId: String? = null
    override val type: CardLayoutType = CardLayoutType.CLIENT_SPINNER
}
