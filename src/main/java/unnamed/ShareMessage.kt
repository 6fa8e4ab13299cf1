/*
 * Holds an immutable snapshot of a document's display fields, share URL, share targets, an
 * optional episode count and an optional share in progress. toString labels its output ViewState
 * rather than the class name.
 */
package unnamed

data class ShareMessage(
    val isInitialized: Boolean,
    val docId: Int,
    val title: String,
    val subtitle: String,
    val thumbnailUrl: String,
    val backgroundColorArgb: Long,
    val documentType: CopyTextType,

    val shareUrl: String,
    val sharePlatforms: List<ShareTarget>,

    val episodeCount: Int?,

    val shareInProgress: ShareDestination?,

    ): RespawnHighlightsViewState {
    override fun toString(): String =
        "ViewState(isInitialized=$isInitialized, docId=$docId, title=$title, subtitle=$subtitle, " +
            "thumbnailUrl=$thumbnailUrl, backgroundColorArgb=$backgroundColorArgb, documentType=$documentType, " +
            "shareUrl=$shareUrl, sharePlatforms=$sharePlatforms, episodeCount=$episodeCount, " +
            "shareInProgress=$shareInProgress)"
}
