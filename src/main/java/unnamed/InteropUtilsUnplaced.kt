package unnamed

/**
 * Kept out of the build: a member moved word for word out of unnamed/InteropUtils.kt that no file
 * calls and whose types are defined in no file (Document2's getTypeName/hasPrimaryOption/
 * hasSecondaryOption, DocumentFormat, DocumentFormatInfo). It goes back once a caller and its types exist.
 */

fun toDocumentType(document: Document2): DocumentFormatInfo {
    val typeName = document.getTypeName()
    val primaryOption = document.hasPrimaryOption()
    val secondaryOption = document.hasSecondaryOption()
    val type = when (typeName) {
        "article" -> DocumentFormat.ARTICLE
        "pdf" -> DocumentFormat.PDF
        "epub" -> DocumentFormat.EPUB
        "audio" -> DocumentFormat.AUDIO
        else -> DocumentFormat.OTHER
    }
    return DocumentFormatInfo(type, primaryOption, secondaryOption)
}
