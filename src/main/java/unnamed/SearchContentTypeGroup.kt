package unnamed

/**
 * Groups search filters under one content type. Filters are held untyped.
 */
data class SearchContentTypeGroup(
    val contentType: SearchContentType,
    val displayName: String,
    val filters: List<Any>,
    val position: Int
)
