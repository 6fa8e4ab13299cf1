package unnamed

/*
 * The requests of the EPUB reader's note navigation cases (EpubReaderFragmentViewModel's
 * caseToNavigateNoteEditor, ContinuationOwner2 case 24 CaseToNavigateNoteCreate, and
 * caseToNavigateNotes, CaseToNavigateNotes), as ReaderInteractionHandler sends them when a note icon
 * in the book is tapped.
 */

/**
 * Where a note-editor request comes from, as CaseToNavigateNoteCreate (ContinuationOwner2 case 24)
 * takes it: a note icon in the reader ([NavigateNoteEditorRequest]) or an edit started outside the
 * reader (EditFromOutsideEvent).
 */
abstract class NoteEditSource

/** Gives the snapshot of the passage highlighted for a new note (null when there is none). */
fun interface HighlightPreviewSource {
    suspend fun provideHighLightPreview(): HighlightPreview?
}

/**
 * Opens the note editor on note [noteId] (null: a new note); [shouldShowHighlightPreview] asks the
 * editor of a new note to show the highlighted passage, which [activityHelper] gives (a note icon
 * tap passes none).
 */
data class NavigateNoteEditorRequest(
    val noteId: Long?,
    val shouldShowHighlightPreview: Boolean,
    val activityHelper: HighlightPreviewSource? = null,
) : NoteEditSource()

/** Opens the notes list on the notes [noteIds] the tapped icon stands for. */
data class NoteIdsRequest(val noteIds: List<Long>)
