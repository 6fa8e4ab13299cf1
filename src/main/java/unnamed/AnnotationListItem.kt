package unnamed

/**
 * One row of a document's annotations list. For an annotation: its local id, its page label
 * ("Page 12"; null for audio or when details are hidden), when it was made (milliseconds, null
 * when details are hidden), its text and, for a note, the note. The filter row carries only its
 * label, as [text].
 */
data class AnnotationListItem(
    val localId: Int?,
    val pageText: String?,
    val createdAtMs: Long?,
    val text: String?,
    val note: String?,
    val type: AnnotationItemType,
)
