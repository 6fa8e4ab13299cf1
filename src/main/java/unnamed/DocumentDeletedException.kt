package unnamed

/**
 * Thrown while a deep link's destination is resolved when the document it names has been deleted
 * from the server; the deep link use case answers DeeplinkOutcome.DOCUMENT_DELETED for it.
 */
class DocumentDeletedException(val documentId: Int) : Exception("Document $documentId was deleted from the server")
