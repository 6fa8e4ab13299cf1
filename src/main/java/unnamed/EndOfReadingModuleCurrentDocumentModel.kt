/*
 * Display state for the current document: thumbnail and secondary text with their visibility
 * flags, catalog label and plan text.
 */
package unnamed

data class EndOfReadingModuleCurrentDocumentModel(
    val isThumbnailVisible: Boolean,
    val thumbnailModel: ThumbnailModel?,
    val isSecondaryTextVisible: Boolean,
    val secondaryText: String?,
    val catalogLabel: CatalogLabel2?,
    val plusPlanInfoText: String?,
)
