package unnamed

/**
 * The kind of document an annotation is in: an EPUB (HIGHLIGHT, NOTE, BOOKMARK annotations) or a
 * PDF (PDF_HIGHLIGHT, PDF_NOTE).
 */
enum class AnnotationDocType {
    EPUB,
    PDF
}
