package unnamed

/**
 * Where an annotation sits in its document, from the stored annotation's position columns
 * (com.solvirel.dataia.room.model.Annotation): the page, the start and end offsets, the first
 * block, and the EPUB part, chapter and position. Two annotations at the same place have equal
 * locations.
 */
data class AnnotationLocation(
    val pageNumber: Int?,
    val startOffset: Int?,
    val endOffset: Int?,
    val firstBlock: String?,
    val part: Int,
    val chapter: Int,
    val position: Int,
)
