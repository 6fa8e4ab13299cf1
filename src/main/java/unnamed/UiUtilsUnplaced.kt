package unnamed

/**
 * Kept out of the build: a member moved word for word out of unnamed/UiUtils.kt whose types are in no
 * file (StandardDocumentMapper, SquareDocumentMapper, and a DocumentMapper with id, title and
 * authorName: the name DocumentMapper is the tree's utility object). Its one caller,
 * FollowingRecentsComponent, calls it with an argument (createItemFromSource(following)) over the
 * followings of RecentsModuleData, also in no file. It goes back with that module.
 */

/**
 * Builds a [ThumbnailModel] from this [DocumentMapper].
 *
 * @return A new [ThumbnailModel], or null if this mapper is of an unsupported kind.
 */
public fun DocumentMapper.createItemFromSource(): ThumbnailModel? {
    val documentId = id
    val source = SizedImageSource(documentId)
    val itemTitle = title
    val role = UploaderRole.UPLOADER
    val creatorName = authorName
    val secondaryTitle = title
    val containerId: Int? = id
    val isStandard = this is StandardDocumentMapper
    // Shape and aspect preset both depend on the mapper kind. A mapper that is neither standard
    // nor square is reported and yields null.
    val shape = if (isStandard) {
        ThumbnailShape.DEFAULT
    } else {
        if (this !is SquareDocumentMapper) {
            ErrorReporter.noWhenBranchMatched()
            return null
        }
        ThumbnailShape.CURVED_CORNERS_ALL
    }
    val aspectPreset = if (isStandard) {
        ThumbnailAspectPreset.CUSTOM
    } else {
        if (this !is SquareDocumentMapper) {
            ErrorReporter.noWhenBranchMatched()
            return null
        }
        ThumbnailAspectPreset.ARTICLE_LIST_GRID
    }
    return ThumbnailModel(
        source, itemTitle, "", role, creatorName, true, 0, secondaryTitle, containerId,
        ContentDisplayMode.NONE, DocumentType2.NONE, RestrictionType.NONE, shape,
        BadgeKind.AUDIOBOOK, ContentCategory.PODCAST, ContentType.DOCUMENT,
        ContentFormat.DOCUMENT, aspectPreset
    )
}
