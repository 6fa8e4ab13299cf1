package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * A document hit of a content type's search results, as SearchResultsLoader.toResultItem builds it: the hit's
 * document, its access badge ([restriction]), its label line ([metadata]: artists or an episode or part count), its
 * description ([subtitle]) and show title ([uploader]), whether download status and progress are shown
 * ([isSubscriber], [isDunning]), and its rating line.
 *
 * Equality, hashCode and copy cover only the constructor properties. type is declared in the body,
 * so it never affects them.
 */
data class SearchResultDocumentModuleEntity(
    override val analyticsId: String?,
    val document: ThumbnailData,
    val isSaved: Flow<*>,
    val isOverview: Boolean,
    val restriction: SearchResultBadge,
    val metadata: ContentLabel,
    val subtitle: String?,
    val uploader: String?,
    val isSubscriber: Boolean,
    val isDunning: Boolean,
    override val searchSessionId: String,
    override val modulePosition: Int,
    override val moduleAnalyticsId: String?,
    val isTopResult: Boolean,
    val rating: SearchResultRating?
) : ModuleEntity2 {

    /**
     * Every instance reports this same item type, whatever its fields hold.
     */
    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_DOCUMENT

    override fun toString(): String {
        return "SearchResultDocumentModuleEntity(analyticsId=${this.analyticsId}, document=$document, isSaved=$isSaved, isOverview=$isOverview, restriction=$restriction, metadata=$metadata, subtitle=$subtitle, uploader=$uploader, isSubscriber=$isSubscriber, isDunning=$isDunning, searchSessionId=$searchSessionId, modulePosition=$modulePosition, moduleAnalyticsId=$moduleAnalyticsId, isTopResult=$isTopResult, rating=$rating)"
    }
}
