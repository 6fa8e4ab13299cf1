package unnamed

/** Outcome of toggling a document's saved state (CaseToToggleDocSavedLibrary.handleRequest). */
sealed interface ToggleSavedResult

/** The document was added to or removed from the library (or already was as asked). */
object ToggleDone : ToggleSavedResult

/** The user cancelled the removal. */
object ToggleCancelled : ToggleSavedResult

/** Nothing changed: no document id, or the add/remove failed. */
object DocumentStateUnchanged : ToggleSavedResult
