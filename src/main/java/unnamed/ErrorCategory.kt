package unnamed

/**
 * Where a data-layer failure came from, carried in [ErrorDetails.errorCategory]: a call to the API,
 * the local database, the redeem of a document, or the access token that unlocks its files.
 */
enum class ErrorCategory {
    API,
    DATABASE,
    DOCUMENT_REDEEM,
    ACCESS_TOKEN,
}
