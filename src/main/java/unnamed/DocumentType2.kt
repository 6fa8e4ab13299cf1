package unnamed

/**
 * Which document-type badge a thumbnail shows: PDF the single badge icon (and the PDF border),
 * DEFAULT the badge layout, NONE neither. ThumbnailView matches the ordinals.
 */
enum class DocumentType2 {
    PDF,
    DEFAULT,
    NONE
}
