package unnamed

/**
 * What a [com.solvirel.presentation.thumbnail.ThumbnailView] shows: the image to load, the texts of
 * the placeholder and of the metadata overlay, and the badges, shape and aspect preset. The view
 * compares [thumbnailSource] by equality to skip reloading the same image.
 */
data class ThumbnailModel(
    val thumbnailSource: ThumbnailSource,
    val title: String,
    val author: String,
    val uploaderRole: UploaderRole,
    val subtitle: String,
    val showLogo: Boolean,
    val readingTimeMinutes: Int,
    val publisher: String?,
    val publicationLogoId: Int?,
    val metadataType: ContentDisplayMode,
    val documentType: DocumentType2,
    val restriction: RestrictionType,
    val shape: ThumbnailShape,
    val badgeKind: BadgeKind,
    val contentCategory: ContentCategory,
    val contentType: ContentType,
    val format: ContentFormat,
    val aspectPreset: ThumbnailAspectPreset
) {
    /**
     * How the cover fills the thumbnail, from the aspect preset: list presets fill the height, the
     * article presets are center-cropped, related items keep their aspect ratio, custom covers
     * cover the frame.
     */
    val fit: ThumbnailFit
        get() = when (aspectPreset) {
            ThumbnailAspectPreset.CUSTOM -> ThumbnailFit.COVER
            ThumbnailAspectPreset.DOCUMENT_LIST, ThumbnailAspectPreset.MY_CONTENT -> ThumbnailFit.FILL_HEIGHT
            ThumbnailAspectPreset.ARTICLE_LIST_GRID, ThumbnailAspectPreset.ARTICLE_LIST_COMPACT -> ThumbnailFit.CENTER_CROP
            ThumbnailAspectPreset.RELATED -> ThumbnailFit.FILL_HEIGHT_MAINTAIN_ASPECT_RATIO
        }
}
