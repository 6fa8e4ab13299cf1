/*
 * Describes a user profile module in search results, with a fixed card layout type and
 * modulePosition defaulting to 0.
 */
package unnamed

internal data class SearchResultUserProfileModuleEntity(
    override val analyticsId: String?,
    override val user: ContributionItem,
    override val searchSessionId: String,
    override val modulePosition: Int = 0,
    override val moduleAnalyticsId: String?
) : ContributorHeaderArgs() {
    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_USER_PROFILE
}
