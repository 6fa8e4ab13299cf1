package unnamed

/**
 * What UseCaseHandler case 9 (CaseToGetThumbnailData) answers for a document: its thumbnail data
 * ([ThumbnailSuccess]) or [ThumbnailUnavailable]. MultiCaseSuspendLambda3 kind 3 turns a success into
 * the document's ThumbnailModel and logs the other.
 */
sealed interface ThumbnailResult

/**
 * The document's thumbnail data with the theme, screen size and density it was asked for (the case
 * reads them from the repository before it loads the data).
 */
data class ThumbnailSuccess(
    val data: ThumbnailData,
    val darkTheme: Boolean,
    val largeScreen: Boolean,
    val density: Float,
) : ThumbnailResult
