/*
 * Loads a document, refreshing first when asked, and routes any exception, including the
 * NullPointerException from a null result, through translateException.
 */
package unnamed

suspend fun AccountRepository.fetchDocument(documentId: Int, shouldRefresh: Boolean): Document = try {
    if (shouldRefresh) {
        database.fetchAndRefresh(documentId)
    } else {
        database.fetchDocumentFromRemote(documentId)
    }?.toDocument()!!
} catch (exception: Exception) {
    translateException(exception, DocumentError::class)
}
