package unnamed

/**
 * Thrown when a document can't be loaded, redeemed or saved; [errorDetails] says where the failure
 * came from (see [ErrorCategory]) and how it is to be handled.
 */
class DocumentLoadException(
    message: String?,
    val errorDetails: ErrorDetails?,
    cause: Throwable?,
) : Exception(message, cause)
