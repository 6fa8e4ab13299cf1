package unnamed

/**
 * Groups search filters under one content type (one of SearchStructure's content type groups;
 * SearchResponseMapper.toSearchStructure builds them).
 */
data class SearchContentTypeGroup(
    val contentType: SearchContentType,
    val displayName: String,
    val filters: List<SearchFilter>,
    val position: Int
)
