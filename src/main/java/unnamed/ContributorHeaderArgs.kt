package unnamed

/**
 * A search-result module about one contributor ([user]), with the search session and the
 * module's place and analytics id in the results; SearchResultUserProfileModuleEntity is one.
 */
abstract class ContributorHeaderArgs : ModuleEntity {
    abstract val user: ContributionItem
    abstract val searchSessionId: String
    abstract val modulePosition: Int
    abstract val moduleAnalyticsId: String?
}
