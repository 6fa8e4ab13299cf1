package unnamed

/**
 * Annotation to be shared, defined by [document], [shareType], [previewText] and [noteText].
 *
 * @property previewText May be null.
 * @property noteText May be null.
 */
data class ShareableAnnotation(
    val document: ShareableDocument,
    val shareType: ShareType,
    val previewText: String?,
    val noteText: String?
)
