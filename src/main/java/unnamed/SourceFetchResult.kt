/*
 * Carries a fetched source, its optional MIME type and its origin.
 */
package unnamed

data class SourceFetchResult(
    val source: FetchedSource,
    val mimeType: String?,
    val dataSource: DataOrigin
) : FetchOutcome
