/*
 * Two scopes for notes: the current document or selected notes, or all documents.
 */
package unnamed;

public enum NotesScope {
    CURRENT_DOCUMENT_OR_SELECTED_NOTES,
    ALL_DOCUMENTS
}
