package unnamed

import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType

/** Stored annotations as the reader shows them. */
object Mapper {

    /**
     * A stored highlight (EPUB or PDF) as a [Highlight]; null for any other annotation type. The
     * location takes the stored position columns.
     */
    @JvmStatic
    fun toHighlight(annotation: Annotation): Highlight? {
        val docType = when (annotation.type) {
            AnnotationType.HIGHLIGHT -> AnnotationDocType.EPUB
            AnnotationType.PDF_HIGHLIGHT -> AnnotationDocType.PDF
            else -> return null
        }
        return Highlight(
            localId = annotation._id,
            docId = annotation.document_id ?: 0,
            serverId = annotation.server_id,
            timeCreatedAtSeconds = annotation.created_at ?: 0,
            previewText = annotation.preview_text,
            location = AnnotationLocation(
                annotation.page_number,
                annotation.start_offset,
                annotation.end_offset,
                annotation.first_block,
                annotation.part,
                annotation.chapter,
                annotation.position,
            ),
            docType = docType,
        )
    }
}
