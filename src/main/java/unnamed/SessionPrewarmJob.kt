package unnamed

/**
 * Deletes reading history for the document and passes any exception to translateException with
 * RepositoryError.
 */
suspend fun AccountRepository.prewarmSession(documentStatus: Int, documentId: Int) {
    val errorType = RepositoryError::class
    try {
        documentStore.deleteReadingHistory(documentStatus, documentId)
    } catch (e: Exception) {
        // maps the failure to the repository's error type and rethrows it
        AccountRepository.rethrowAs(this, e, errorType)
    }
}
