/*
 * Groups a document's thumbnail data with the user's subscriber and dunning flags.
 */
package unnamed

data class EndOfReadingDocumentThumbnailContent(
    val content: ThumbnailData,
    val isUserSubscriber: Boolean,
    val isUserDunning: Boolean
)
