/*
 * Successful highlight outcome: the selected text, creation mode, any existing note with its local
 * id, and the document type.
 */
package unnamed

data class HighlightSuccess(
    val hasHighlight: Boolean,
    val isCreatingNew: Boolean,
    val highlight: String,
    val existingNote: String?,
    val existingNoteLocalId: Long?,
    val documentType: DocumentType
) : HighlightResult() {
    /**
     * The label reads "Success", not the class name; keep the field order when adding fields.
     */
    override fun toString(): String {
        return "Success(hasHighlight=$hasHighlight, isCreatingNew=$isCreatingNew, highlight=$highlight, " +
            "existingNote=$existingNote, existingNoteLocalId=$existingNoteLocalId, documentType=$documentType)"
    }
}
