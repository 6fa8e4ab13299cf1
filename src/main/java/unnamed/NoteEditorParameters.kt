/*
 * Immutable value grouping an optional note id, preview text and highlight with a new-note flag.
 */
package unnamed

internal data class NoteEditorParameters(
    val noteId: Long?,
    val previewText: String?,
    val isCreatingNewNote: Boolean,
    val highlightPreview: HighlightPreview?
)
