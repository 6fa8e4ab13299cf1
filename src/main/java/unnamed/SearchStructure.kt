package unnamed

/**
 * The search screen's structure (ApiRequests' search_v2/structure_dynamic, mapped by
 * SearchResponseMapper.toSearchStructure): its content type groups, each with its filters, and the
 * suggestion URL suffix as key/value pairs. SubscriptionHelpers.sanitizeSections sorts and cleans
 * the groups.
 */
data class SearchStructure(
    val contentTypeGroups: List<SearchContentTypeGroup>,
    val suggestionUrlSuffix: Map<String, String>,
)
