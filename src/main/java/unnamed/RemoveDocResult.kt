package unnamed

/** Outcome of removing a document from the user's library (CaseHandler.handleRemoveDoc). */
sealed interface RemoveDocResult

object RemoveDocSucceeded : RemoveDocResult

/** The user cancelled the Plus alert. */
object RemoveDocCanceled : RemoveDocResult

object RemoveDocFailed : RemoveDocResult

/** The document was not in the library. */
object DocNotInLibrary : RemoveDocResult
