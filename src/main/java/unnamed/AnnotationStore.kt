package unnamed

import com.solvirel.dataia.room.model.Annotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The readers' writes to the local annotations table (AnnotationDao): a bookmark saved or an
 * annotation deleted from the reader is written off the main thread.
 */
class AnnotationStore(private val dao: AnnotationDao) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun save(annotation: AnnotationData) {
        scope.launch {
            annotation.id = dao.insertAnnotation(
                Annotation(
                    server_id = annotation.serverId,
                    created_at = annotation.createdAt,
                    document_id = annotation.documentId,
                    page_number = annotation.pageNumber,
                    start_offset = annotation.startOffset,
                    end_offset = annotation.endOffset,
                    preview_text = annotation.previewText,
                    first_block = annotation.firstBlock,
                    type = annotation.type,
                    deleted = annotation.deleted,
                    note = annotation.note,
                    pdf_rects = annotation.pdfRects,
                )
            )
        }
    }

    /** The document's annotations not marked deleted; blocks, so it is for background threads. */
    fun loadForDocument(docId: Int): List<AnnotationData> = runBlocking {
        (dao.getAllAnnotations().first() ?: emptyList())
            .filter { it.document_id == docId && (it.deleted ?: 0) == 0 }
            .map {
                AnnotationData(
                    it.server_id ?: 0, it.created_at ?: 0, docId, it.page_number ?: 0, it.start_offset ?: 0,
                    it.end_offset ?: 0, it.type, it.preview_text, it.first_block ?: "", it.deleted ?: 0, it.note,
                    it.pdf_rects, it._id ?: -1L,
                )
            }
    }

    fun delete(annotation: AnnotationData) {
        scope.launch { dao.deleteAnnotation(annotation.id) }
    }

    companion object {
        /** The store over the app's annotation table. */
        @JvmStatic
        fun get(): AnnotationStore = AnnotationStore(AppContainer.component.annotationDaoProvider.get() as AnnotationDao)
    }
}
