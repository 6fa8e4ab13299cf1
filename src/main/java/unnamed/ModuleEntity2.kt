package unnamed

/**
 * A module of the search results: besides its layout and analytics id, the search session it
 * belongs to, its position in the result list (null when it has none) and the analytics id of the
 * module it sits in.
 */
interface ModuleEntity2 : ModuleEntity {
    val searchSessionId: String
    val modulePosition: Int?
    val moduleAnalyticsId: String?
}
