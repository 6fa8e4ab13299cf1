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
)
