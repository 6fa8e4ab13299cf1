package unnamed

/** Outcome of saving a document to the user's library (CaseToAddDocSavedLibraryImpl.handleRequest). */
sealed interface SaveDocumentResult

object DocumentSaved : SaveDocumentResult

/** The save is queued and goes through later; callers treat it as saved. */
object DocumentSaveScheduled : SaveDocumentResult

/** The document was already in the library. */
object DocumentAlreadySaved : SaveDocumentResult

/** Nothing was saved (no or bad document id, or the save failed). */
object DocumentStateNone : SaveDocumentResult
