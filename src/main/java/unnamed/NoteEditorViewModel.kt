package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import kotlinx.coroutines.flow.first

/**
 * The note editor's state. The NoteCreation destination takes no arguments: the reader stores the
 * editor's NoteEditorParameters in the account repository (currentTask) before navigating, with
 * the note's annotation id when an existing note is edited and the highlight preview when a new
 * one is made. NoteEditorFragment sets the dependencies, then launches [loadNote].
 */
class NoteEditorViewModel : ViewModel() {

    lateinit var repository: AccountRepository
    lateinit var annotationDao: AnnotationDao

    private var parameters: NoteEditorParameters? = null
    private var existing: Annotation? = null
    private var document: CurrentlyConsumingDocument? = null

    private val _noteText = MutableLiveData<String?>()
    private val _highlightText = MutableLiveData<String?>()
    private val _themeSource = MutableLiveData<ContentKindInfo>()
    private val _finishRequested = MutableLiveData<Boolean>()

    /** The text of the note being edited; set only for an existing note. */
    val noteText: LiveData<String?> get() = _noteText
    /** The highlighted passage the note belongs to. */
    val highlightText: LiveData<String?> get() = _highlightText
    /** The reader theme inputs of the current document. */
    val themeSource: LiveData<ContentKindInfo> get() = _themeSource
    /** True once the note was saved or deleted, or the edit cancelled: the editor closes. */
    val finishRequested: LiveData<Boolean> get() = _finishRequested

    suspend fun loadNote() {
        val params = repository.currentTask as? NoteEditorParameters
        parameters = params
        val doc = repository.currentDocumentFlow().first()
        document = doc
        doc?.let { _themeSource.value = it.documentType.toContentKindInfo() }

        val annotation = params?.noteId?.let { annotationDao.getAnnotation(it) }
        existing = annotation
        if (annotation != null) {
            annotation.note?.let { _noteText.value = it }
            _highlightText.value = annotation.preview_text ?: params?.previewText
        } else if (params != null && params.isCreatingNewNote) {
            _highlightText.value = params.highlightPreview?.selectedText ?: params.previewText
        }
    }

    /**
     * Stores [text] on the existing note, or a new note on the previewed highlight. Saving exactly
     * empty text is a delete, as the note editor (NoteActivity) reads it: no note is stored, and an
     * existing one is deleted.
     */
    suspend fun saveNote(text: String) {
        val annotation = existing
        if (text.isEmpty()) {
            return deleteNote(true)
        }
        if (annotation != null) {
            val edited = annotation.copyWithNote(text)
            annotationDao.updateAnnotation(edited)
            // The stored note goes to the server through the annotation sync (AnnotationSyncWorker).
            AppContainer.component.syncEnqueuer().dispatch(edited, false)
        } else {
            val preview = parameters?.highlightPreview
            val doc = document
            if (preview != null && doc != null) {
                val rowId = annotationDao.insertAnnotation(
                    Annotation(
                        server_id = null,
                        created_at = (System.currentTimeMillis() / 1000L).toInt(),
                        document_id = doc.id,
                        page_number = preview.currentReferencePage,
                        start_offset = preview.startOffset,
                        end_offset = preview.endOffset,
                        preview_text = preview.selectedText,
                        first_block = "",
                        type = AnnotationType.NOTE,
                        deleted = 0,
                        note = text,
                        pdf_rects = arrayOf(),
                    )
                )
                annotationDao.getAnnotation(rowId)?.let { AppContainer.component.syncEnqueuer().dispatch(it, false) }
            }
        }
        _finishRequested.value = true
    }

    /**
     * [deletable] is true once an existing note was shown (the button reads Delete): that note is
     * deleted. Otherwise the button is Cancel and the editor just closes.
     */
    suspend fun deleteNote(deletable: Boolean) {
        val annotation = existing
        if (deletable && annotation != null) {
            annotationDao.deleteAnnotation(annotation._id)
            AppContainer.component.syncEnqueuer().dispatch(annotation, true)
        }
        _finishRequested.value = true
    }

    private fun Annotation.copyWithNote(text: String): Annotation {
        val source = this
        return copy(note = text).also {
            it.part = source.part
            it.chapter = source.chapter
            it.position = source.position
        }
    }
}
