/*
 * Groups the thumbnail content, upsell type and action type as one value.
 */
package unnamed

data class EndOfPreviewHeader(
    val thumbnailContent: EndOfReadingDocumentThumbnailContent,
    val upsellType: AbstractModelBase,
    val actionType: BaseTransitionEvent
)
