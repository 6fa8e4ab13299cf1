package unnamed

/**
 * Base of the errors a service call maps its failure to (see ServiceException.toErrorResponse):
 * the message and cause of the failure, and the details the service sent with it, if any.
 */
abstract class ExceptionBase @JvmOverloads constructor(
    message: String?,
    cause: Throwable?,
    @JvmField val details: String? = null,
) : Exception(message, cause)
